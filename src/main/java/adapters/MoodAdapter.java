/*
 * Binds mood groups into rows, each showing the group name, its icons in a four-column grid and a
 * checkbox tinted with the saved theme colour. The item, checkbox and icon-grid click listeners
 * all lead to selectMood, which stores the chosen index in the "moods" preferences and closes the
 * activity. Rows from position 2 on show the container view unless PremiumManager reports a
 * purchase, and for those rows the listeners open the premium screen instead.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.res.ResourcesCompat;

import state.AppOpenState;
import app.util.MoodSetFlag;
import app.util.PremiumManager;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.ShowMoodsActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.util.ArrayList;

import models.MoodGroup;
import themes.Theme;
import themes.Themes;

/**
 * Lists mood groups, each with a checkbox. The first two are free and the rest need a purchase.
 */
public abstract class MoodAdapter extends RecyclerView.Adapter<MoodAdapter.MoodViewHolder> {
    public final ArrayList items;
    public final ShowMoodsActivity activity;
    /**
     * Adapter position of the checked row; onBindViewHolder binds only this row as checked.
     */
    public int selectedPosition;
    public final Theme theme;

    public MoodAdapter(ArrayList items, ShowMoodsActivity activity, int selectedPosition) {
        this.items = items;
        this.activity = activity;
        this.selectedPosition = selectedPosition;
        SharedPreferences themePref = activity.getSharedPreferences("theme_data", Context.MODE_PRIVATE);
        int themeNo = themePref.getInt("themeNo", 0);
        // A stored theme number outside 0 to 44 falls back to the first theme, so 45 or -1 both
        // give Themes.all[0].
        Theme currentTheme = themeNo < 0 || themeNo >= 45 ? Themes.all[0] : Themes.all[themeNo];
        this.theme = currentTheme;
    }

    /**
     * Moves the check to the tapped row, saves finalPosition as mood_index, then finishes the
     * activity and sets the two shared flags. Both old and new positions are notified so the old
     * row rebinds unchecked and the new one checked.
     */
    public final void selectMood(MoodViewHolder holder, int finalPosition) {
        int old = this.selectedPosition;
        // Uses the holder's live position rather than finalPosition, which was captured at bind
        // time and can be stale after the list changes.
        this.selectedPosition = holder.getAdapterPosition();
        notifyItemChanged(old);
        notifyItemChanged(this.selectedPosition);
        SharedPreferences moodsPref = activity.getSharedPreferences("moods", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = moodsPref.edit();
        editor.putInt("mood_index", finalPosition);
        // apply writes in the background, so saving does not block before finish.
        editor.apply();
        activity.finish();
        MoodSetFlag moodSetFlag = MoodSetFlag.getInstance();
        moodSetFlag.enabled = true;
        AppOpenState.getInstance().active = false;
        holder.checkBox.setChecked(true);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull MoodViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MoodGroup moodGroup = (MoodGroup) items.get(position);
        holder.title.setText(moodGroup.name);
        // A new IconAdapter and grid layout manager are created on every bind, so a recycled row
        // never keeps another group's icons.
        IconAdapter iconAdapter = new IconAdapter();
        iconAdapter.icons = moodGroup.icons;
        holder.recycler.setLayoutManager(new GridLayoutManager(activity, 4));
        holder.recycler.setAdapter(iconAdapter);
        holder.container.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), theme.colorRes, null)));
        if (theme.isDark) {
            holder.title.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));
        }
        int tint = theme.colorRes;
        // Both branches apply the same tint; only the checked state differs.
        if (position == selectedPosition) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setButtonTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), tint, null)));
        } else {
            holder.checkBox.setChecked(false);
            holder.checkBox.setButtonTintList(ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), tint, null)));
        }

        // The container is visible only for rows 2 and above when no purchase is recorded: row 3
        // for a non-buyer shows it, row 1 never does.
        if (position >= 2) {
            boolean premiumUser = PremiumManager.isPurchased();
            if (premiumUser) {
                holder.container.setVisibility(View.GONE);
            } else {
                holder.container.setVisibility(View.VISIBLE);
            }
        } else {
            holder.container.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on each bind so their captured position matches the row now shown.
        holder.itemView.setOnClickListener(new MoodPremiumClickListener(this, position, holder));
        holder.checkBox.setOnClickListener(new MoodCheckBoxClickListener(this, position, holder));
        holder.recycler.setOnClickListener(new MoodLockClickListener(this, position, holder));
        holder.checkBox.setOnCheckedChangeListener(new MoodCheckedListener(this, position, holder));
    }

    @NonNull
    @Override
    public final MoodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mood, parent, false);
        return new MoodViewHolder(view);
    }

    public static final class MoodViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final RecyclerView recycler;
        public final CheckBox checkBox;
        public final TextView container;

        public MoodViewHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.mood_type);
            this.recycler = itemView.findViewById(R.id.icons_recycler);
            this.checkBox = itemView.findViewById(R.id.mood_check);
            this.container = itemView.findViewById(R.id.container);
        }
    }
}
