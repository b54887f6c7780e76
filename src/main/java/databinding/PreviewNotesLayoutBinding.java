/*
 * Inflates the note preview layout and looks up its views by id in one pass, so
 * PreviewNotesActivity gets the root and every child through one object. The static inflate is the
 * only way in: it inflates with no parent, and the private constructor then runs every lookup on
 * that fresh root. getRoot hands back the same root, which still has no parent at that point.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrebex.notepad.journey.mydiary.easynote.R;

/** Views of the note preview's layout (preview_notes_layout), used by PreviewNotesActivity. */
public final class PreviewNotesLayoutBinding {
    private final View root;
    public final ImageView backIv;
    public final ImageView optionIv;
    public final ImageView actionIv;
    public final ImageView favouriteIv;
    public final View accentLayout;
    public final View accentView;
    public final ImageView calendarIv;
    public final TextView dayOfMonthTv;
    public final TextView monthYearTv;
    public final TextView dayOfWeekTv;
    public final ImageView moodIv;
    public final LinearLayout contentLayout;
    public final TextView titleTv;
    public final TextView noteTextTv;

    private PreviewNotesLayoutBinding(View root) {
        this.root = root;
        backIv = root.findViewById(R.id.back_iv);
        optionIv = root.findViewById(R.id.option_iv);
        actionIv = root.findViewById(R.id.action_iv);
        favouriteIv = root.findViewById(R.id.favourite_iv);
        accentLayout = root.findViewById(R.id.accent_layout);
        accentView = root.findViewById(R.id.accent_view);
        calendarIv = root.findViewById(R.id.calendar_iv);
        dayOfMonthTv = root.findViewById(R.id.day_of_month_tv);
        monthYearTv = root.findViewById(R.id.month_year_tv);
        dayOfWeekTv = root.findViewById(R.id.day_of_week_tv);
        moodIv = root.findViewById(R.id.mood_iv);
        contentLayout = root.findViewById(R.id.content_layout);
        titleTv = root.findViewById(R.id.title_tv);
        noteTextTv = root.findViewById(R.id.note_text_tv);
    }

    public static PreviewNotesLayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no LayoutParams from its XML layout_ attributes; the
        // container it is later added to supplies them.
        return new PreviewNotesLayoutBinding(inflater.inflate(R.layout.preview_notes_layout, null, false));
    }

    public View getRoot() {
        return root;
    }
}
