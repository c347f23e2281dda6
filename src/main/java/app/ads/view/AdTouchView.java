/*
 * Image view that turns raw touch events into AdMessage objects sent to the ad session's target.
 * Each handled event gets a payload with view and session ids, view-relative coordinates, and the
 * same coordinates offset by containerX and containerY, while the action picks the message name.
 * Callers must set adSessionId, the container offsets and width and height before touches arrive,
 * because they feed the payload and the inside-bounds test. isSameContainer checks whether another
 * message addresses this view and session.
 */
package app.ads.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public final class AdTouchView extends ImageView {
	public int viewId;
	public String adSessionId;
	public AdContainerInfo adSession;
	public AdMessage request;

	public int containerX;
	public int containerY;

	public int width;
	public int height;

	public String pendingAdSession;

	public boolean isAttached;
	public boolean isVisible;
	public boolean isEnabled;

	public AdTouchView(Context context, AdMessage request, int viewId, AdContainerInfo adSession) {
		super(context);

		this.viewId = viewId;
		this.request = request;
		this.adSession = adSession;
	}

	/**
	 * True only when the message's id, container_id and ad_session_id all match this view and its
	 * session.
	 */
	public static boolean isSameContainer(AdTouchView view, AdMessage otherRequest) {
		JsonMessage payload = otherRequest.payload;

		return AdServices.getInt(payload, "id") == view.viewId
			&& AdServices.getInt(payload, "container_id") == view.adSession.containerId
			&& payload.getString("ad_session_id").equals(view.adSession.sessionId);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		AdMessage touch;
		AdManager manager = AdServices.getManager();
		AdRegistry registry = manager.getRegistry();

		int eventAction = event.getAction();
		// Masking drops the pointer-index bits, so a second finger's ACTION_POINTER_DOWN matches
		// no matter which pointer it is.
		int touchAction = eventAction & MotionEvent.ACTION_MASK;

		int index = 0;

		// Any other action returns false, so the event is not consumed.
		if (touchAction != MotionEvent.ACTION_DOWN
			&& touchAction != MotionEvent.ACTION_UP
			&& touchAction != MotionEvent.ACTION_CANCEL
			&& touchAction != MotionEvent.ACTION_MOVE
			&& touchAction != MotionEvent.ACTION_POINTER_DOWN
			&& touchAction != MotionEvent.ACTION_POINTER_UP) {
			return false;
		}

		int x = (int) event.getX();
		int y = (int) event.getY();

		JsonMessage payload = new JsonMessage();

		AdServices.putInt(payload, "view_id", viewId);
		AdServices.putString(payload, "ad_session_id", adSessionId);

		// Example: containerX 100 plus a touch at x 20 gives container_x 120.
		AdServices.putInt(payload, "container_x", containerX + x);
		AdServices.putInt(payload, "container_y", containerY + y);
		AdServices.putInt(payload, "view_x", x);
		AdServices.putInt(payload, "view_y", y);
		AdServices.putInt(payload, "id", adSession.getId());

		switch (touchAction) {
		case MotionEvent.ACTION_DOWN:
			touch = new AdMessage("AdContainer.on_touch_began", adSession.target, payload);
			break;
		case MotionEvent.ACTION_MOVE:
			touch = new AdMessage("AdContainer.on_touch_moved", adSession.target, payload);
			break;
		case MotionEvent.ACTION_CANCEL:
			touch = new AdMessage("AdContainer.on_touch_cancelled", adSession.target, payload);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Pointer events overwrite the primary pointer's coordinates with those of the pointer
			// that changed, whose index comes from the raw action bits.
			index = (eventAction & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

			AdServices.putInt(payload, "container_x", (int) event.getX(index) + containerX);
			AdServices.putInt(payload, "container_y", (int) event.getY(index) + containerY);
			AdServices.putInt(payload, "view_x", (int) event.getX(index));
			AdServices.putInt(payload, "view_y", (int) event.getY(index));

			touch = new AdMessage("AdContainer.on_touch_began", adSession.target, payload);
			break;
		case MotionEvent.ACTION_UP:
			// Unless the session is kept alive, lifting a finger makes the registry's session for
			// adSessionId the manager's current session.
			if (!adSession.keepAlive) {
				manager.currentSession = registry.sessions.get(adSessionId);
			}

			// Strict bounds: a release at x 0 or at x equal to width counts as outside and sends
			// cancelled.
			if (x > 0 && x < width && y > 0 && y < height) {
				touch = new AdMessage("AdContainer.on_touch_ended", adSession.target, payload);
			} else {
				touch = new AdMessage("AdContainer.on_touch_cancelled", adSession.target, payload);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			index = (eventAction & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

			// Reassigned so the bounds test below checks the lifted pointer, not the primary one.
			x = (int) event.getX(index);
			y = (int) event.getY(index);

			AdServices.putInt(payload, "container_x", (int) event.getX(index) + containerX);
			AdServices.putInt(payload, "container_y", (int) event.getY(index) + containerY);
			AdServices.putInt(payload, "view_x", (int) event.getX(index));
			AdServices.putInt(payload, "view_y", (int) event.getY(index));

			if (!adSession.keepAlive) {
				manager.currentSession = registry.sessions.get(adSessionId);
			}

			if (x > 0 && x < width && y > 0 && y < height) {
				touch = new AdMessage("AdContainer.on_touch_ended", adSession.target, payload);
			} else {
				touch = new AdMessage("AdContainer.on_touch_cancelled", adSession.target, payload);
			}
			break;
		default:
			return true;
		}

		// Each handled action sends one message and consumes the event.
		touch.send();

		return true;
	}
}
