/*
 * An ArrayAdapter that shows each question string in the given row layout; for ArrayAdapter's
 * default binding, that layout's root must be a TextView.
 */
package common;

import android.content.Context;
import android.widget.ArrayAdapter;

/** Spinner adapter for the security questions: one TextView row per question. */
public class QuestionSpinnerAdapter extends ArrayAdapter<String> {
    public QuestionSpinnerAdapter(Context context, int layout, String[] questions) {
        super(context, layout, questions);
    }
}
