/*
 * Receives the date chosen in the picker that NoteEditorClickListener action 0 opens. It writes
 * that date into the activity's shared Calendar, marks the note as changed and refreshes the date
 * views.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

import java.util.Calendar;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    public final AddNoteActivity activity;

    public DatePickedListener(AddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        AddNoteActivity a = activity;
        // Only year, month and day are set, so the time of day already in the calendar is kept.
        // The month is zero-based, exactly as the picker passes it.
        Calendar calendar = a.calendar;
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        a.hasChanges = true;
        // createdMillis and selectedDate both receive the same millisecond value.
        a.createdMillis = calendar.getTimeInMillis();
        a.selectedDate = calendar.getTimeInMillis();
        a.updateDateViews();
    }
}
