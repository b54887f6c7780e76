/*
 * Binds QuotesModels items to quotes_item cards, each showing a category title, card colour,
 * category image and tinted icon. The category string is looked up in three name-to-resource maps
 * for the title string, card colour and text colour. Each lookup falls back to a default resource
 * when the name is null or absent, and the maps are rebuilt on every bind. The image URL comes
 * from a cleaned-up category name and is loaded twice through Picasso, the second time with a
 * callback that hides the loader. Clicking a card passes this adapter and the quote to a
 * MultiActionClickListener.
 */
package adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MultiActionClickListener;
import app.util.UiUtils;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.QuotesModels;
import com.valrebex.notepad.journey.mydiary.easynote.Blogs.ApiUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.MemoryPolicy;

import helpers.CategoryMapper;

import java.util.HashMap;
import java.util.List;

public final class QuotesAdapter extends RecyclerView.Adapter {
    /**
     * Neither field is set by a constructor, so both must be assigned before the RecyclerView
     * binds: getItemCount reads quotes, and each bind reads activity for resources.
     */
    public FragmentActivity activity;
    public List<QuotesModels> quotes;

    @Override
    public final int getItemCount() {
        return quotes.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuotesViewHolder quotesViewHolder = (QuotesViewHolder) holder;
        QuotesModels quote = this.quotes.get(position);
        // A new listener per bind carries this row's quote and replaces any listener left from the
        // item the recycled row showed before.
        quotesViewHolder.itemView.setOnClickListener(new MultiActionClickListener(4, this, quote));


        // Getting proper string from Category
        String category = quote.getCategory();
        // Each putPair call is given two category names with their string resource IDs, so the 22
        // calls cover 44 names. HashMap.get matches keys with equals, so a category that differs
        // in case or spacing from these names gets the default title.
        HashMap<String, Integer> categoryMap = new HashMap<>();

        CategoryMapper.putPair(R.string.Inspirational, categoryMap, "Inspirational", R.string.Independence, "Independence");
        CategoryMapper.putPair(R.string.Simplicity, categoryMap, "Simplicity", R.string.Perfection, "Perfection");
        CategoryMapper.putPair(R.string.Belief, categoryMap, "Belief", R.string.Purpose, "Purpose");
        CategoryMapper.putPair(R.string.Balance, categoryMap, "Balance", R.string.Perspective, "Perspective");
        CategoryMapper.putPair(R.string.Self_discipline, categoryMap, "Self-discipline", R.string.Compassion, "Compassion");
        CategoryMapper.putPair(R.string.Responsibility, categoryMap, "Responsibility", R.string.Determination, "Determination");
        CategoryMapper.putPair(R.string.Imagination, categoryMap, "Imagination", R.string.Character, "Character");
        CategoryMapper.putPair(R.string.Curiosity, categoryMap, "Curiosity", R.string.Mindfulness, "Mindfulness");
        CategoryMapper.putPair(R.string.Growth, categoryMap, "Growth", R.string.Ambition, "Ambition");
        CategoryMapper.putPair(R.string.Confidence, categoryMap, "Confidence", R.string.Forgiveness, "Forgiveness");
        CategoryMapper.putPair(R.string.Acceptance, categoryMap, "Acceptance", R.string.Humility, "Humility");
        CategoryMapper.putPair(R.string.Patience, categoryMap, "Patience", R.string.Truth, "Truth");
        CategoryMapper.putPair(R.string.Kindness, categoryMap, "Kindness", R.string.Gratitude, "Gratitude");
        CategoryMapper.putPair(R.string.Positivity, categoryMap, "Positivity", R.string.Hope, "Hope");
        CategoryMapper.putPair(R.string.Happiness, categoryMap, "Happiness", R.string.Change, "Change");
        CategoryMapper.putPair(R.string.Creativity, categoryMap, "Creativity", R.string.Passion, "Passion");
        CategoryMapper.putPair(R.string.Courage, categoryMap, "Courage", R.string.Faith, "Faith");
        CategoryMapper.putPair(R.string.Dreams, categoryMap, "Dreams", R.string.Friendship, "Friendship");
        CategoryMapper.putPair(R.string.Family, categoryMap, "Family", R.string.Leadership, "Leadership");
        CategoryMapper.putPair(R.string.Knowledge, categoryMap, "Knowledge", R.string.Motivational, "Motivational");
        CategoryMapper.putPair(R.string.Life, categoryMap, "Life", R.string.Love, "Love");
        CategoryMapper.putPair(R.string.Wisdom, categoryMap, "Wisdom", R.string.Success, "Success");

        // This default stays when the category is null or not in the map. HashMap.get returns
        // null, intValue then throws NullPointerException, and the catch keeps titleRes.
        int titleRes = R.string.category_default;
        try {
            titleRes = categoryMap.get(category).intValue();
        }catch (NullPointerException nullPointerException){

        }

        TextView textView = quotesViewHolder.titleText;
        // The int overload of setText treats titleRes as a string resource ID.
        textView.setText(titleRes);

        Resources resources = this.activity.getResources();
        String category2 = quote.getCategory();
        // The same 44 names map to card background colours here; a null or unknown category keeps
        // category_default.
        HashMap<String, Integer> categoryMap2 = new HashMap<>();

        CategoryMapper.putPair(R.color.Inspirational_card, categoryMap2, "Inspirational", R.color.Independence_card, "Independence");
        CategoryMapper.putPair(R.color.Simplicity_card, categoryMap2, "Simplicity", R.color.Perfection_card, "Perfection");
        CategoryMapper.putPair(R.color.Belief_card, categoryMap2, "Belief", R.color.Purpose_card, "Purpose");
        CategoryMapper.putPair(R.color.Balance_card, categoryMap2, "Balance", R.color.Perspective_card, "Perspective");
        CategoryMapper.putPair(R.color.Self_discipline_card, categoryMap2, "Self-discipline", R.color.Compassion_card, "Compassion");
        CategoryMapper.putPair(R.color.Responsibility_card, categoryMap2, "Responsibility", R.color.Determination_card, "Determination");
        CategoryMapper.putPair(R.color.Imagination_card, categoryMap2, "Imagination", R.color.Character_card, "Character");
        CategoryMapper.putPair(R.color.Curiosity_card, categoryMap2, "Curiosity", R.color.Mindfulness_card, "Mindfulness");
        CategoryMapper.putPair(R.color.Growth_card, categoryMap2, "Growth", R.color.Ambition_card, "Ambition");
        CategoryMapper.putPair(R.color.Confidence_card, categoryMap2, "Confidence", R.color.Forgiveness_card, "Forgiveness");
        CategoryMapper.putPair(R.color.Acceptance_card, categoryMap2, "Acceptance", R.color.Humility_card, "Humility");
        CategoryMapper.putPair(R.color.Patience_card, categoryMap2, "Patience", R.color.Truth_card, "Truth");
        CategoryMapper.putPair(R.color.Kindness_card, categoryMap2, "Kindness", R.color.Gratitude_card, "Gratitude");
        CategoryMapper.putPair(R.color.Positivity_card, categoryMap2, "Positivity", R.color.Hope_card, "Hope");
        CategoryMapper.putPair(R.color.Happiness_card, categoryMap2, "Happiness", R.color.Change_card, "Change");
        CategoryMapper.putPair(R.color.Creativity_card, categoryMap2, "Creativity", R.color.Passion_card, "Passion");
        CategoryMapper.putPair(R.color.Courage_card, categoryMap2, "Courage", R.color.Faith_card, "Faith");
        CategoryMapper.putPair(R.color.Dreams_card, categoryMap2, "Dreams", R.color.Friendship_card, "Friendship");
        CategoryMapper.putPair(R.color.Family_card, categoryMap2, "Family", R.color.Leadership_card, "Leadership");
        CategoryMapper.putPair(R.color.Knowledge_card, categoryMap2, "Knowledge", R.color.Motivational_card, "Motivational");
        CategoryMapper.putPair(R.color.Life_card, categoryMap2, "Life", R.color.Love_card, "Love");
        CategoryMapper.putPair(R.color.Wisdom_card, categoryMap2, "Wisdom", R.color.Success_card, "Success");

        // Example: category "Courage" gives R.color.Courage_card, while null gives
        // category_default.
        int cardColorRes = R.color.category_default;
        try {
            cardColorRes = categoryMap2.get(category2).intValue();
        }catch (NullPointerException nullPointerException){

        }

        // getColor turns the colour resource ID into the ARGB value used for the card background.
        int color = resources.getColor(cardColorRes);
        quotesViewHolder.card.setCardBackgroundColor(color);

        //Loading the images in background
        String categoryName = quote.getCategory();
        // Only a single leading space is removed here; trim below then removes any other outer
        // whitespace, and colons are dropped. Example: " Hope:" becomes "Hope" for the URL. The
        // maps above still see the raw category, so " Hope:" gets the default title and colours
        // while its image loads from "Hope".
        if (categoryName != null && categoryName.length() > 0 && categoryName.charAt(0) == ' ')
            categoryName = categoryName.substring(1);

        if (categoryName != null) {
            categoryName = categoryName.trim().replace(":", "");
        }
        String url = ApiUtils.getImageUrl(categoryName);
        // This load uses Picasso's default caching and no callback, and fills the main image.
        Picasso.get().load(url).into(quotesViewHolder.image,null);

        // A second request for the same URL skips the memory cache in both directions and targets
        // the loader view. On failure it shows transparent_drawable, and on success
        // HideOnSuccessCallback hides the loader.
        RequestCreator request = Picasso.get().load(url);
        request.error(R.drawable.transparent_drawable);
        request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);

        HideOnSuccessCallback imageLoadedCallback = new HideOnSuccessCallback(quotesViewHolder);
        request.into(quotesViewHolder.loader, imageLoadedCallback);
        //Image done

        int iconColorRes = getCategoryColorRes(quote.getCategory());
        FragmentActivity activity = this.activity;
        UiUtils.tintImage(quotesViewHolder.favIcon, iconColorRes, activity);


        TextView textView1 = quotesViewHolder.titleText;

        int textColorRes = getCategoryColorRes(quote.getCategory());
        textView1.setTextColor(activity.getResources().getColor(textColorRes));

    }

    /**
     * Maps a category name to its text colour resource, using the same 44 names as the title and
     * card maps and returning category_default for null or unknown names. Example: "Love" returns
     * R.color.Love_text. The map is rebuilt on every call, and being static it needs no adapter
     * instance.
     */
    public static int getCategoryColorRes(String category) {

        HashMap<String, Integer> categoryMap = new HashMap<>();

        CategoryMapper.putPair(R.color.Inspirational_text, categoryMap, "Inspirational", R.color.Independence_text, "Independence");
        CategoryMapper.putPair(R.color.Simplicity_text, categoryMap, "Simplicity", R.color.Perfection_text, "Perfection");
        CategoryMapper.putPair(R.color.Belief_text, categoryMap, "Belief", R.color.Purpose_text, "Purpose");
        CategoryMapper.putPair(R.color.Balance_text, categoryMap, "Balance", R.color.Perspective_text, "Perspective");
        CategoryMapper.putPair(R.color.Self_discipline_text, categoryMap, "Self-discipline", R.color.Compassion_text, "Compassion");
        CategoryMapper.putPair(R.color.Responsibility_text, categoryMap, "Responsibility", R.color.Determination_text, "Determination");
        CategoryMapper.putPair(R.color.Imagination_text, categoryMap, "Imagination", R.color.Character_text, "Character");
        CategoryMapper.putPair(R.color.Curiosity_text, categoryMap, "Curiosity", R.color.Mindfulness_text, "Mindfulness");
        CategoryMapper.putPair(R.color.Growth_text, categoryMap, "Growth", R.color.Ambition_text, "Ambition");
        CategoryMapper.putPair(R.color.Confidence_text, categoryMap, "Confidence", R.color.Forgiveness_text, "Forgiveness");
        CategoryMapper.putPair(R.color.Acceptance_text, categoryMap, "Acceptance", R.color.Humility_text, "Humility");
        CategoryMapper.putPair(R.color.Patience_text, categoryMap, "Patience", R.color.Truth_text, "Truth");
        CategoryMapper.putPair(R.color.Kindness_text, categoryMap, "Kindness", R.color.Gratitude_text, "Gratitude");
        CategoryMapper.putPair(R.color.Positivity_text, categoryMap, "Positivity", R.color.Hope_text, "Hope");
        CategoryMapper.putPair(R.color.Happiness_text, categoryMap, "Happiness", R.color.Change_text, "Change");
        CategoryMapper.putPair(R.color.Creativity_text, categoryMap, "Creativity", R.color.Passion_text, "Passion");
        CategoryMapper.putPair(R.color.Courage_text, categoryMap, "Courage", R.color.Faith_text, "Faith");
        CategoryMapper.putPair(R.color.Dreams_text, categoryMap, "Dreams", R.color.Friendship_text, "Friendship");
        CategoryMapper.putPair(R.color.Family_text, categoryMap, "Family", R.color.Leadership_text, "Leadership");
        CategoryMapper.putPair(R.color.Knowledge_text, categoryMap, "Knowledge", R.color.Motivational_text, "Motivational");
        CategoryMapper.putPair(R.color.Life_text, categoryMap, "Life", R.color.Love_text, "Love");
        CategoryMapper.putPair(R.color.Wisdom_text, categoryMap, "Wisdom", R.color.Success_text, "Success");

        int colorRes = R.color.category_default;
        try {
            // As in the title lookup, the caught NullPointerException leaves colorRes at
            // category_default.
            colorRes = categoryMap.get(category).intValue();
        }catch (NullPointerException nullPointerException){
        }
        return colorRes;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, because RecyclerView attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quotes_item,parent,false);
        QuotesViewHolder quotesViewHolder = new QuotesViewHolder(view);

        quotesViewHolder.titleText = (TextView) view.findViewById(R.id.tvQuotesTitle);
        quotesViewHolder.image = (ImageView) view.findViewById(R.id.ivQuotesImage);
        quotesViewHolder.loader = (ImageView) view.findViewById(R.id.ivImageLoader);
        quotesViewHolder.card = (CardView) view.findViewById(R.id.quoteCard);
        // No cast is needed, because findViewById's generic return type is inferred as ImageView
        // from the field.
        quotesViewHolder.favIcon = view.findViewById(R.id.quote_icon);
        return quotesViewHolder;
    }

    /**
     * View fields are filled by onCreateViewHolder, and HideOnSuccessCallback reads the loader
     * field.
     */
    public final class QuotesViewHolder extends RecyclerView.ViewHolder {
       public TextView titleText;
       public ImageView image;
       public ImageView loader;
        public CardView card;
        public ImageView favIcon;

        public QuotesViewHolder(View view) {
            super(view);
        }
    }
}
