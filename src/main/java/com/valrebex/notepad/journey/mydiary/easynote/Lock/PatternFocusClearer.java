/*
 * Runnable that, when run, clears focus from the pattern lock view of the activity reached through
 * the given PatternListener.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Lock;

public final class 
PatternFocusClearer implements Runnable {
    public final ShowPasscodeActivity.PatternListener target;

    public PatternFocusClearer(ShowPasscodeActivity.PatternListener listener) {
        this.target = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        target.activity.binding.patternLockView.clearFocus();
    }
}
