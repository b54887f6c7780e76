/*
 * Binds StoryDataItem entries to story rows, each showing the heading and an image that Picasso
 * loads from a URL built by ApiUtils, with a placeholder on error. A row slides in with an
 * animation the first time a position further down than any seen before is bound. Taps go to
 * StoryClickListener. The image callback hides the row's progress animation once loading succeeds.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import clicks.StoryClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.valrebex.notepad.journey.mydiary.easynote.Blogs.ApiUtils;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.StoryDataItem;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class DiaryAdapter extends RecyclerView.Adapter {
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on the first bind.
     */
    public int lastAnimatedPosition = -1;

    public final class DiaryViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public ImageView overlay;
        public FrameLayout container;
        public LottieAnimationView progress;

        public DiaryViewHolder(View view) {
            super(view);
        }
    }

    public final ArrayList items;
    public final AppCompatActivity activity;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DiaryViewHolder holder = (DiaryViewHolder) viewHolder;
        // The AtomicInteger only wraps the position, so each read below gives the same value.
        AtomicInteger index = new AtomicInteger(position);
        StoryDataItem item = (StoryDataItem) this.items.get(index.get());
        View itemView = holder.itemView;
        int current = index.get();
        // Only new positions animate: after positions 0 to 7 have been bound, rebinding 3 shows no
        // animation, while binding 8 animates and raises the mark to 8.
        if (current > this.lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.row_enter);
            itemView.startAnimation(animation);
            this.lastAnimatedPosition = current;
        }

        String name = item.getHeading();
        holder.title.setText(name);

        String imageUrl = item.getImage();
        // Only one leading space is dropped, so " cat.png" becomes "cat.png".
        if (imageUrl != null && imageUrl.length() > 0 && imageUrl.charAt(0) == ' ') {
            imageUrl = imageUrl.substring(1);
        }

        // The path is trimmed and every colon is removed before the URL is built, so "a:b.png "
        // becomes "ab.png"; a null path is passed on unchanged.
        String bannerUrl = ApiUtils.getImageUrl(imageUrl != null ? imageUrl.trim().replace(":", "") : imageUrl);
        RequestCreator requestCreator = Picasso.get().load(bannerUrl);
        requestCreator.error(R.drawable.diary_placeholder);
        // The memory cache is neither read nor written, so each bind fetches the image again.
        requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        DiaryImageCallback callback = new DiaryImageCallback(holder);
        requestCreator.into(holder.image, callback);
        // Hidden on every bind, so a recycled row never keeps a visible overlay.
        holder.overlay.setVisibility(View.GONE);
        // The constant 5 and this adapter are passed unchanged to StoryClickListener together with
        // the item.
        holder.itemView.setOnClickListener(new StoryClickListener(5, this, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.story_list_item, parent, false);
        DiaryViewHolder holder = new DiaryViewHolder(view);
        holder.title = view.findViewById(R.id.story_heading);
        holder.image = view.findViewById(R.id.story_thumb);
        holder.overlay = view.findViewById(R.id.image_overlay);
        holder.container = view.findViewById(R.id.image_frame);
        holder.progress = view.findViewById(R.id.image_progress);
        return holder;
    }

    public DiaryAdapter(AppCompatActivity activity, ArrayList items) {
        super();
        this.items = items;
        this.activity = activity;
    }
}
