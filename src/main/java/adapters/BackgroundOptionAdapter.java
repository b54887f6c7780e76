/*
 * Shows a fixed list of NoteItem backgrounds as image tiles, each with a premium badge that the
 * item's premium flag shows or removes. The list passed in is used as it stands and this adapter
 * never changes it. A tile click builds a new AttachmentItemHandler over the activity and hands it
 * the item and the holder's current position, and that handler decides what selecting the
 * background does.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.util.ArrayList;

import app.listeners.AttachmentItemHandler;
import models.NoteItem;

/** One page of the background picker; a tap goes through AttachmentItemHandler (premium items need premium). */
public final class BackgroundOptionAdapter extends RecyclerView.Adapter<BackgroundOptionAdapter.OptionHolder> {
    public final AddNoteActivity activity;
    public final ArrayList<NoteItem> backgrounds;

    public BackgroundOptionAdapter(AddNoteActivity activity, ArrayList<NoteItem> backgrounds) {
        this.activity = activity;
        this.backgrounds = backgrounds;
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(activity).inflate(R.layout.background_option, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        NoteItem item = backgrounds.get(position);
        holder.image.setImageResource(item.imageRes);
        // GONE takes the badge out of the layout instead of only hiding it. Both branches set
        // visibility, so a recycled holder never keeps the badge of an earlier row.
        holder.premiumMark.setVisibility(item.premium ? View.VISIBLE : View.GONE);
        // The item is captured at bind time, but getAdapterPosition is read only when the tile is
        // clicked, so the position reflects any moves since binding.
        holder.itemView.setOnClickListener(v -> new AttachmentItemHandler(activity).onItemSelected(item, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    public static final class OptionHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final View premiumMark;

        public OptionHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.background_option_image);
            premiumMark = itemView.findViewById(R.id.background_option_premium);
        }
    }
}
