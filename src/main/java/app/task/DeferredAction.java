/*
 * Defers one of three actions as a Runnable, chosen by the action code. The target and the int
 * argument mean something different in each case. Action 0 scrolls a ShowContent to the argument
 * and dismisses its loading dialog. Action 1 reports the argument as a font retrieval failure.
 * Action 2 notifies a list of emoji InitCallbacks of success or failure.
 */
package app.task;

import android.animation.ObjectAnimator;

import graphics.TypefaceCompat;

import resources.ResourcesCompat;

import ir.galvolia.meta.view.ShowContent;

import java.util.ArrayList;
import java.util.List;

public final class DeferredAction implements Runnable {
    public final int action;

    public final Object target;

    public final int argument;

    /**
     * The argument comes before the action code, so new DeferredAction(300, 0, showContent)
     * animates the scroll to 300.
     */
    public DeferredAction(int argument, int action, Object target) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ShowContent showContent = (ShowContent) this.target;
                // start() only begins the 500 ms animation, so the dialog is dismissed while the
                // scroll is still running.
                ObjectAnimator.ofInt(showContent.scrollView, "scrollY", this.argument).setDuration(500).start();
                showContent.loadingDialog.dismiss();
                return;
            case 1:
                // The target must be a TypefaceCompat.ResourcesCallbackAdapter, or the cast
                // throws.
                ResourcesCompat.FontCallback callback = (ResourcesCompat.FontCallback) ((TypefaceCompat.ResourcesCallbackAdapter) this.target).mFontCallback;
                // Nothing happens when mFontCallback is null.
                if (callback != null) {
                    callback.onFontRetrievalFailed(this.argument);
                    return;
                }
                return;
            case 2:
                ArrayList callbacks = (ArrayList) this.target;
                // The size is read once, before either loop runs.
                int size = callbacks.size();
                int state = this.argument;
                int index = 0;
                // An argument of 1 calls onInitialized() on every entry. Any other value calls onFailed() on every
                // entry.
                if (state != 1) {
                    while (index < size) {
                        ((androidx.emoji2.text.InitCallback) callbacks.get(index)).onFailed();
                        index++;
                    }
                    return;
                }
                while (index < size) {
                    ((androidx.emoji2.text.InitCallback) callbacks.get(index)).onInitialized();
                    index++;
                }
                return;
        }
    }

    public DeferredAction(List list, int loadState, Throwable throwable) {
        // This constructor always builds action 2 and ignores the Throwable.
        this.action = 2;
        util.Preconditions.checkNotNull(list, "initCallbacks cannot be null");
        // The list is null-checked and then copied, so later changes to the caller's list don't
        // change who gets notified.
        this.target = new ArrayList(list);
        this.argument = loadState;
    }
}
