/*
 * Plays back a speed profile that carries a value from a start point to a target, treating
 * getInterpolation's input as elapsed time. start mirrors the move onto the positive axis when the
 * target is smaller. configure then picks a one-, two- or three-segment profile from the initial
 * speed, distance, acceleration, speed limit and time limit, and fills the shared fields.
 * getInterpolation and computeVelocity read those fields segment by segment. getVelocity uses the
 * time saved by the last getInterpolation call, so start must come first and getVelocity must
 * follow an interpolation.
 */
package unnamed;

public class MotionProfileInterpolator extends BaseInterpolator {
  /**
   * Holds 1, 2 or 3 segments, as set by configure. Past the last segment, getInterpolation holds
   * the end distance and the velocity is 0.
   */
  public int phase;

  // Distance traveled in phase 1.
  public float accelerateDistance;
  // Time duration of phase 1.
  public float accelerateDuration;
  // Initial speed at the beginning in phase 1.
  public float startSpeed;

  // Distance reached at the end of phase 2.
  public float cruiseDistance;
  // Time duration of phase 2.
  public float cruiseDuration;

  // Duration time of phase 3.
  public float decelerateDuration;

  // Speed at the end of phase 1.
  public float maxSpeed;
  // Speed at the end of phase 2, falling linearly to zero during phase 3.
  public float acceleration;

  // Time of the last interpolation.
  public float currentTime;
  // Start value that the traveled distance is added to or subtracted from.
  public float lastInput;
  /**
   * Read only when phase is 3.
   */
  public float totalDistance;
  public boolean reversed = false;

  @Override
  public float getInterpolation(float input) {
    float resultDistance;

    // Speed ramps linearly from startSpeed to maxSpeed, so distance is the area under that line:
    // startSpeed 2, maxSpeed 4, accelerateDuration 1 and input 1 give 2 + 2 / 2 = 3.
    if (input <= accelerateDuration) {
      resultDistance =
          startSpeed * input + (maxSpeed - startSpeed) * input * input / (2.0f * accelerateDuration);
    } else {
      if (phase == 1) {
        resultDistance = accelerateDistance;
      } else {
        float timeSincePhase2 = input - accelerateDuration;
        if (timeSincePhase2 < cruiseDuration) {
          // In the second segment, speed runs linearly from maxSpeed to the acceleration field,
          // which is 0 for a two-segment profile and maxSpeed for a three-segment one.
          resultDistance =
              accelerateDistance
                  + maxSpeed * timeSincePhase2
                  + (acceleration - maxSpeed) * timeSincePhase2 * timeSincePhase2 / (2.0f * cruiseDuration);
        } else if (phase == 2) {
          resultDistance = cruiseDistance;
        } else {
          float timeSincePhase3 = timeSincePhase2 - cruiseDuration;
          if (timeSincePhase3 < decelerateDuration) {
            resultDistance =
                cruiseDistance
                    + acceleration * timeSincePhase3
                    - acceleration * timeSincePhase3 * timeSincePhase3 / (2.0f * decelerateDuration);
          } else {
            resultDistance = totalDistance;
          }
        }
      }
    }

    currentTime = input;
    // For example, a move from 10 toward 4 is reversed with distance 6, so the end value is 10 - 6
    // = 4.
    return reversed ? lastInput - resultDistance : lastInput + resultDistance;
  }

  @Override
  public float getVelocity() {
    return reversed ? -computeVelocity(currentTime) : computeVelocity(currentTime);
  }

  public void start(
      float currentValue,
      float finalValue,
      float initialVelocity,
      float maxDurationInSecond,
      float accel,
      float maxVel) {

    this.lastInput = currentValue;
    reversed = lastInput > finalValue;
    if (reversed) {
      // Negating velocity and positions keeps d positive and keeps a velocity toward the target
      // positive.
      initialVelocity = -initialVelocity;
      currentValue = -currentValue;
      finalValue = -finalValue;
    }
    float initialDistanceFromRest = finalValue - currentValue;
    configure(initialVelocity, initialDistanceFromRest, accel, maxVel, maxDurationInSecond);
  }

  public float computeVelocity(float t) {
    if (t <= accelerateDuration) {
      return (maxSpeed - startSpeed) * t / accelerateDuration + startSpeed;
    } else {
      if (phase == 1) {
        return 0;
      } else {
        float timeSincePhase2 = t - accelerateDuration;
        if (timeSincePhase2 < cruiseDuration) {
          return (acceleration - maxSpeed) * timeSincePhase2 / cruiseDuration + maxSpeed;
        } else if (phase == 2) {
          return 0;
        } else {
          float timeSincePhase3 = timeSincePhase2 - cruiseDuration;
          if (timeSincePhase3 < decelerateDuration) {
            return acceleration - acceleration * timeSincePhase3 / decelerateDuration;
          } else {
            return 0;
          }
        }
      }
    }
  }

  public final void configure(float i, float d, float acceleration, float maxVel, float tf) {
    if (i == 0) {
      // Avoid dividing by a zero initial speed.
      i = 0.0001f;
    }
    startSpeed = i;
    // Gives the time and distance to brake from speed i to rest: i 4 with acceleration 1 gives 4
    // and 8.
    float acceleratePoint1Duration = i / acceleration;
    float acceleratePoint1Distance = i * acceleratePoint1Duration / 2;
    if (i < 0) {
      float pointDistance = (-i / acceleration) * i / 2;
      // pointDistance here is -i*i/(2*acceleration), so this equals sqrt(acceleration*d + i*i/2),
      // the peak speed of a symmetric speed-up and slow-down: i -2, d 6 and acceleration 1 give
      // sqrt 8, about 2.83.
      float redirectedSpeed = (float) Math.sqrt((d - pointDistance) * acceleration);
      if (redirectedSpeed < maxVel) {
        phase = 2;
        startSpeed = i;
        maxSpeed = redirectedSpeed;
        this.acceleration = 0;
        accelerateDuration = (maxSpeed - startSpeed) / acceleration;
        cruiseDuration = maxSpeed / acceleration;
        accelerateDistance = (startSpeed + maxSpeed) * accelerateDuration / 2;
        cruiseDistance = d;
        totalDistance = d;
      } else {
        phase = 3;
        startSpeed = i;
        maxSpeed = maxVel;
        this.acceleration = maxVel;
        accelerateDuration = (maxSpeed - startSpeed) / acceleration;
        float phase3Distance1 = (startSpeed + maxSpeed) * accelerateDuration / 2;
        decelerateDuration = maxSpeed / acceleration;
        float phase3Distance2 = maxSpeed * decelerateDuration / 2;
        cruiseDuration = (d - phase3Distance1 - phase3Distance2) / maxSpeed;
        accelerateDistance = phase3Distance1;
        cruiseDistance = d - phase3Distance2;
        totalDistance = d;
      }
    } else if (acceleratePoint1Distance >= d) {
      // Braking covers d or more, so speed falls straight from i to 0 over 2d/i: i 4 and d 6 give
      // 3 time units covering 4 * 3 / 2 = 6.
      phase = 1;
      startSpeed = i;
      maxSpeed = 0;
      accelerateDistance = d;
      accelerateDuration = d * 2 / i;
    } else {
      float cruiseDistance = d - acceleratePoint1Distance;
      float cruiseDuration = cruiseDistance / i;
      // Cruising at i and then braking: i 2, d 6 and acceleration 1 give 2 + 2 = 4 time units. A
      // tf above that keeps this two-segment profile, where the first segment holds speed i and
      // the second brakes to 0.
      if (cruiseDuration + acceleratePoint1Duration < tf) {
        phase = 2;
        startSpeed = i;
        maxSpeed = i;
        this.acceleration = 0;
        accelerateDistance = cruiseDistance;
        this.cruiseDistance = d;
        accelerateDuration = cruiseDuration;
        this.cruiseDuration = acceleratePoint1Duration;
      } else {
        // vp is the peak speed at which speeding up from i and braking to rest, both at the same
        // rate, together cover d, since (vp*vp - i*i) / 2a + vp*vp / 2a = d.
        float vp = (float) Math.sqrt(i * i / 2 + acceleration * d);
        accelerateDuration = (vp - i) / acceleration;
        this.cruiseDuration = vp / acceleration;
        // If the speed is still under this point, we consider this a two phase profile. ie.
        // The acceleration ramp up phase and the deceleration ramp down phase.
        if (vp < maxVel) {
          phase = 2;
          startSpeed = i;
          maxSpeed = vp;
          this.acceleration = 0;
          accelerateDistance = (startSpeed + maxSpeed) * accelerateDuration / 2;
          this.cruiseDistance = d;
        } else {
          // Otherwise, this is a three phase profile. ie. the acceleration phase, the
          // coasting phase and the deceleration phase.
          phase = 3;
          startSpeed = i;
          maxSpeed = maxVel;
          // Setting the acceleration field to maxVel makes the second segment hold maxVel, so the
          // motion coasts before the third segment brakes to 0.
          this.acceleration = maxVel;
          accelerateDuration = (maxSpeed - startSpeed) / acceleration;
          decelerateDuration = maxSpeed / acceleration;
          float phase3Distance1 = (startSpeed + maxSpeed) * accelerateDuration / 2;
          float phase3Distance2 = maxSpeed * decelerateDuration / 2;
          this.cruiseDuration = (d - phase3Distance1 - phase3Distance2) / maxSpeed;
          accelerateDistance = phase3Distance1;
          this.cruiseDistance = d - phase3Distance2;
          totalDistance = d;
        }
      }
    }
  }
}
