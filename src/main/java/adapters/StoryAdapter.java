/*
 * Shows story categories in a RecyclerView. Each row loads an image whose URL ApiUtils builds from
 * the category name, and its title comes from a string resource looked up in a map keyed by the
 * English category name. Names that are not in the map fall back to a default title. The image
 * callback hides the row's progress animation once loading succeeds, and a tap passes the model to
 * ClickActionListener. The public stories list must be set before the list is shown.
 */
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
import com.valrebex.notepad.journey.mydiary.easynote.R;

public final class StoryAdapter extends RecyclerView.Adapter {

    public List<StoryModel> stories;
    public androidx.fragment.app.FragmentActivity activity;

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
        return this.stories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StoryViewHolder holder = (StoryViewHolder) viewHolder;
        StoryModel model = stories.get(position);
        String category = model.getCategory();
        // Only one leading space is removed: "  Epic" with two spaces keeps one, misses the map
        // and gets the default title.
        if (category != null && category.length() > 0 && category.charAt(0) == ' ') {
            category = category.substring(1);
        }

        // The cleaned category name itself is the path handed to ApiUtils for the image URL.
        String imageUrl = ApiUtils.getImageUrl(category);
        Log.d("check ", "ImageUrl : " + imageUrl);
        RequestCreator request = Picasso.get().load(imageUrl);
        request.error(R.drawable.story_placeholder);
        // The memory cache is skipped in both directions, so every bind fetches the image again.
        request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        request.into(holder.image, new StoryImageCallback(holder));
        // The map is rebuilt on every bind, with the English category names as keys and their
        // string resource ids as values.
        HashMap map = new HashMap<>();
        // Each call hands CategoryMapper two names with their resource ids; Thriller is put into
        // the map directly below.
        CategoryMapper.addPair(R.string.Adventure, map, "Adventure", R.string.Inspirational, "Inspirational");
        CategoryMapper.addPair(R.string.Time_Travel, map, "Time Travel", R.string.Animal_Stories, "Animal Stories");
        CategoryMapper.addPair(R.string.Friendship, map, "Friendship", R.string.Family, "Family");
        CategoryMapper.addPair(R.string.Sports, map, "Sports", R.string.Cultural, "Cultural");
        CategoryMapper.addPair(R.string.Environmental, map, "Environmental", R.string.Social_Issues, "Social Issues");
        CategoryMapper.addPair(R.string.Political, map, "Political", R.string.Psychological, "Psychological");
        CategoryMapper.addPair(R.string.Epic, map, "Epic", R.string.War, "War");
        CategoryMapper.addPair(R.string.Superhero, map, "Superhero", R.string.Action, "Action");
        CategoryMapper.addPair(R.string.Drama, map, "Drama", R.string.Comedy, "Comedy");
        CategoryMapper.addPair(R.string.Horror, map, "Horror", R.string.Mystery, "Mystery");
        CategoryMapper.addPair(R.string.Science_Fiction, map, "Science Fiction", R.string.Fantasy, "Fantasy");
        map.put("Thriller", R.string.Thriller);

        int titleRes = R.string.category_default;
        // map.get returns null for a name not in the map, or for a null category, and unboxing
        // that null to int throws the NullPointerException caught below, so titleRes keeps
        // category_default. For example, "Unknown" shows the default title.
        try {
            titleRes = (Integer) map.get(category);
        } catch (NullPointerException e) {
            // unknown category keeps the default title
        }

        holder.title.setText(titleRes);
        Log.d("Name", "Name:" + category);
        // The constant 4 and this adapter are passed unchanged to ClickActionListener together
        // with the model.
        holder.itemView.setOnClickListener(new ClickActionListener(4, this, model));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.story_item, parent, false);
        StoryViewHolder holder = new StoryViewHolder(view);
        holder.title = view.findViewById(R.id.story_category_title);
        holder.image = view.findViewById(R.id.story_category_image);
        holder.progress = view.findViewById(R.id.image_progress);
        return holder;
    }
}
