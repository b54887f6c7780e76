package com.valrebex.notepad.journey.mydiary.easynote.Lock;

import com.itsxtt.patternlock.PatternLockView;

public final class 
PatternFocusClearer implements Runnable {
    public final ShowPasscodeActivity.PatternListener target;

    public PatternFocusClearer(ShowPasscodeActivity.PatternListener listener) {
        this.target = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((PatternLockView) target.activity.binding.patternLockView).clearFocus();
    }
}
