/*
 * Shows each drawable id in moods as an icon, using the mood_picker_item layout. A tap stores that
 * id as the activity's currentMood, shows it in the given moodImage and dismisses the balloon
 * holding the list, so one tap both picks a mood and closes the picker. The moods array is read by
 * position and never changed here.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.balloon.Balloon;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;

/** The mood icons of the editor's mood balloon; a tap makes the icon the note's mood and closes the balloon. */
public final class MoodBalloonAdapter extends RecyclerView.Adapter<MoodBalloonAdapter.MoodHolder> {
    public final Context context;
    /**
     * Drawable resource ids. Each id is both the icon shown and the value saved as the note's
     * mood.
     */
    public final int[] moods;
    public final AddNoteActivity activity;
    public final Balloon balloon;
    public final ImageView moodImage;

    public MoodBalloonAdapter(Context context, int[] moods, AddNoteActivity activity, Balloon balloon, ImageView moodImage) {
        this.context = context;
        this.moods = moods;
        this.activity = activity;
        this.balloon = balloon;
        this.moodImage = moodImage;
    }

    @Override
    public MoodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoodHolder(LayoutInflater.from(context).inflate(R.layout.mood_picker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MoodHolder holder, int position) {
        // mood is captured at bind time, so a later tap stores exactly the icon this row displays.
        int mood = moods[position];
        holder.icon.setImageResource(mood);
        holder.itemView.setOnClickListener(v -> {
            activity.currentMood = mood;
            moodImage.setImageResource(mood);
            balloon.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        return moods.length;
    }

    public static final class MoodHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public MoodHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.mood_icon);
        }
    }
}
