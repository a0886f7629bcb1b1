package unnamed;

public interface ShapeState {
}
