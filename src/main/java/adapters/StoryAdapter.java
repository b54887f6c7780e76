package adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickActionListener;

import com.airbnb.lottie.LottieAnimationView;
import com.valrebex.notepad.journey.mydiary.easynote.Blogs.ApiUtils;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.StoryModel;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import helpers.CategoryMapper;

import java.util.HashMap;
import java.util.List;

/**
 * Binds each story to a card whose image and title are both picked by the story's category.
 */
public final class StoryAdapter extends RecyclerView.Adapter {

    public List<StoryModel> stories;
    public androidx.fragment.app.FragmentActivity fragmentManager;

    public final class StoryViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public LottieAnimationView progress;

        public StoryViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final int getItemCount() {
        // stories must be set before the list is shown.
        return this.stories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StoryViewHolder holder = (StoryViewHolder) viewHolder;
        StoryModel model = stories.get(position);
        String category = model.getCategory();
        // Only one leading space is removed, so the category matches the map keys and the image
        // path.
        if (category != null && category.length() > 0 && category.charAt(0) == ' ') {
            category = category.substring(1);
        }

        // The image is chosen by the cleaned category.
        String imageUrl = ApiUtils.getImageUrl(category);
        Log.d("check ", "ImageUrl : " + imageUrl);
        RequestCreator request = Picasso.get().load(imageUrl);
        request.error(2131231075);
        // The request skips the memory cache and stores nothing in it, so every bind loads the
        // image again.
        request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        // The callback hides the progress view only on success; otherwise it stays visible.
        request.into(holder.image, new StoryImageCallback(holder));
        // The lookup table is rebuilt on every bind.
        HashMap map = new HashMap<>();
        CategoryMapper.addPair(2131951618, map, "Adventure", 2131951651, "Inspirational");
        CategoryMapper.addPair(2131951677, map, "Time Travel", 2131951620, "Animal Stories");
        CategoryMapper.addPair(2131951642, map, "Friendship", 2131951639, "Family");
        CategoryMapper.addPair(2131951673, map, "Sports", 2131951631, "Cultural");
        CategoryMapper.addPair(2131951636, map, "Environmental", 2131951672, "Social Issues");
        CategoryMapper.addPair(2131951664, map, "Political", 2131951666, "Psychological");
        CategoryMapper.addPair(2131951637, map, "Epic", 2131951680, "War");
        CategoryMapper.addPair(2131951675, map, "Superhero", 2131951617, "Action");
        CategoryMapper.addPair(2131951634, map, "Drama", 2131951625, "Comedy");
        CategoryMapper.addPair(2131951647, map, "Horror", 2131951659, "Mystery");
        CategoryMapper.addPair(2131951669, map, "Science Fiction", 2131951640, "Fantasy");
        map.put("Thriller", 2131951676);

        // Default title for any category not in the map.
        int titleRes = 2131951914;
        // A null or unknown category makes map.get return null. Unboxing that throws
        // NullPointerException, which leaves the default title.
        try {
            titleRes = (Integer) map.get(category);
        } catch (NullPointerException e) {
            // unknown category keeps the default title
        }

        // setText is given a string resource id, not text.
        holder.title.setText(titleRes);
        Log.d("Name", "Name:" + category);
        holder.itemView.setOnClickListener(new ClickActionListener(4, this, model));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558677, parent, false);
        StoryViewHolder holder = new StoryViewHolder(view);
        holder.title = (TextView) view.findViewById(2131362656);
        holder.image = (ImageView) view.findViewById(2131362655);
        holder.progress = (LottieAnimationView) view.findViewById(2131362367);
        return holder;
    }
}
