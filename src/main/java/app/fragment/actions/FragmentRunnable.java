/*
 * Runs one of three fragment actions chosen by kind: kind 0 cancels the fragment's pending exit
 * runnable, kind 1 shows the overlay, and every other kind hides it.
 */
package app.fragment.actions;

import com.valdevel.component_base_feature.BaseAppFragment;

/**
 * mode 0 = cancel the pending exit runnable, 1 = show overlay,
 * other = hide overlay.
 */
public final class FragmentRunnable implements Runnable
{
    public final int kind;
    public final BaseAppFragment fragment;

    public FragmentRunnable(BaseAppFragment fragment, int mode)
    {
        this.kind = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        BaseAppFragment fragment = this.fragment;
        switch (kind)
        {
            case 0:
                // Only a non-null exitRunnable is removed from exitHandler, and the field is then
                // cleared, so running kind 0 again does nothing.
                FragmentRunnable exitHandler = fragment.exitRunnable;
                if (exitHandler != null)
                {
                    fragment.exitHandler.removeCallbacks(exitHandler);
                    fragment.exitRunnable = null;
                }
                break;
            case 1:
                fragment.showOverlay();
                break;
            // Any kind other than 0 and 1 lands here.
            default:
                fragment.hideOverlay();
                break;
        }
    }
}
