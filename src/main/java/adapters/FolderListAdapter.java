/*
 * Binds Note rows of the folder list into the single_notes layout, showing the title and, for
 * positive timestamps, a formatted date. Each bind attaches three listeners that carry the adapter
 * and that row's Note: one on the more button, one for a long press and one for a plain tap.
 * Because those listeners get the adapter itself, they can reach deleteFolder and editFolder,
 * whose behaviour each subclass supplies. items is a public raw list, so code that swaps or
 * changes it must notify the adapter.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import models.Note;
import themes.Theme;
import themes.Themes;

/**
 * Base adapter for the folder list. Subclasses decide how deletion after a long press and folder editing work. Every
 * element of items is cast to Note when bound.
 */
public abstract class FolderListAdapter extends RecyclerView.Adapter<FolderListAdapter.FolderViewHolder> {
    public final FragmentActivity activity;
    /**
     * Public and reassignable, and the adapter keeps no copy, so getItemCount and binding always
     * read whichever list object is currently assigned.
     */
    public ArrayList items;

    /**
     * Receives the Note of the row being acted on; what deleting means is up to the subclass.
     */
    public abstract void deleteFolder(Note item);

    public FolderListAdapter(FragmentActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        // Theme number is read from the "theme_data" preferences and defaults to 0 when nothing
        // was saved.
        int themeNo = activity.getSharedPreferences("theme_data", Context.MODE_PRIVATE)
                .getInt("themeNo", 0);
        Theme[] themes = Themes.all;
        if (themeNo >= 0 && themeNo < 45) {
            Theme currentTheme = themes[themeNo];
        }
    }

    @NonNull
    @Override
    public final FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row root's layout params are applied.
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.single_notes, parent, false);
        FolderViewHolder viewHolder = new FolderViewHolder(v);
        viewHolder.title = v.findViewById(R.id.title);
        viewHolder.date = v.findViewById(R.id.date);
        viewHolder.moreButton = v.findViewById(R.id.more_button);
        ImageView check = v.findViewById(R.id.check);
        viewHolder.container = v.findViewById(R.id.container);

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
        AtomicInteger listPosition = new AtomicInteger(position);
        // Elements of items that are not Note objects throw ClassCastException here.
        Note item = (Note) items.get(listPosition.get());

        holder.title.setText(item.title);
        // A row whose timestamp is 0 or negative shows no date; its title and listeners are bound
        // all the same, so a recycled holder keeps nothing of the previous row.
        if (item.timestamp > 0) {
            Date myDate = new Date(item.timestamp);
            // Output is two-digit day and month and four-digit year, joined by dashes and followed
            // by one trailing space. The time zone is the device default. Locale.US keeps the
            // digits Western on any device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy ", Locale.US);
            String date = sdf.format(myDate);
            holder.date.setText(date);
        } else {
            holder.date.setText("");
        }
        // New listener objects are made on every bind, so each carries the Note now shown in this
        // holder and not one from a position it showed earlier.
        holder.moreButton.setOnClickListener(new ItemClickListener(this, item));
        holder.itemView.setOnLongClickListener(new DeleteLongClickListener(this, item));
        holder.itemView.setOnClickListener(new FolderOpenListener(this, item));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Subclass hook for editing the folder whose Note is passed.
     */
    public abstract void editFolder(Note item);

    /**
     * The fields stay null until onCreateViewHolder looks up the views and assigns them.
     */
    public final class FolderViewHolder extends RecyclerView.ViewHolder {
        public TextView title, date;
        public ImageView moreButton;
        public FrameLayout container;

        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
