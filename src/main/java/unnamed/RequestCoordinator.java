/*
 * Lets a parent coordinating several Glide Requests decide whether each may set its image or
 * report status, and receive their success or failure.
 */
package unnamed;

import com.bumptech.glide.request.Request;

public interface RequestCoordinator {

    RequestCoordinator getRoot();

    boolean isAnyResourceSet();

    boolean canSetImage(Request request);

    boolean canNotifyStatusChanged(Request request);

    boolean canNotifyCompleted(Request request);

    void onRequestFailed(Request request);

    void onRequestSuccess(Request request);
}
