/*
 * Binds favourite quote items to favourite_item rows of a RecyclerView. Each bind loads a
 * background image through Picasso and shows the heading. It then sets the heart icon from a
 * FavouriteQuotesDb lookup and gives the share, delete and heart buttons listeners that receive
 * this adapter and the row's holder. The list, activity, database and image key are fixed at
 * construction, and subclasses supply refreshData.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickActionListener;
import app.listeners.DialogActionClickListener;

import handlers.FavouriteClickListener;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.QuotesDataItem;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.FavouriteQuotesDb;
import com.valrebex.notepad.journey.mydiary.easynote.Blogs.ApiUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.MemoryPolicy;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class FavouriteQuotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list whose entries onBindViewHolder casts to QuotesDataItem, so any other element type
     * fails with ClassCastException when its row is bound.
     */
    public final ArrayList items;
    public final AppCompatActivity activity;
    public final FavouriteQuotesDb favouriteDb;
    /**
     * When this is null or empty, each row picks its background from its own category name instead
     * of this shared key.
     */
    public final String imageKey;

    public FavouriteQuotesAdapter(AppCompatActivity activity, ArrayList items,FavouriteQuotesDb favouriteDb,String imageKey)
    {
        this.items= items;
        this.activity = activity;
        this.favouriteDb = favouriteDb;
        this.imageKey = imageKey;
    }

    /**
     * Abstract, so each concrete subclass decides how the list is reloaded; nothing in this class
     * calls it.
     */
    public abstract void refreshData();


    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AtomicInteger listPosition = new AtomicInteger(position);
        FavouriteViewHolder favouriteViewHolder = (FavouriteViewHolder) holder;

        QuotesDataItem quote = ((QuotesDataItem) this.items.get(listPosition.get()));

       // set-bg
        String url = ApiUtils.getImageUrl(imageKey+"_q");
        // The key-based URL is built first even when the key is null or empty, and is then
        // replaced by one built from the quote's category. Example: key "sunset" loads
        // getImageUrl("sunset_q"), while key "" with category "Hope" loads getImageUrl("Hope_q").
        if(imageKey == null || imageKey.isEmpty())
        {
            url = ApiUtils.getImageUrl(quote.getCategoryName()+"_q");
            // Both branches skip Picasso's memory cache for reading and for writing, show
            // maroon_drawable if the load fails, and pass no callback.
            RequestCreator categoryRequest = Picasso.get().load(url);
            categoryRequest.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            categoryRequest.error(R.drawable.maroon_drawable);
            categoryRequest.into(favouriteViewHolder.backgroundImage,null);
        }
        else {
            RequestCreator request = Picasso.get().load(url);
            request.error(R.drawable.maroon_drawable);
            request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            request.into(favouriteViewHolder.backgroundImage, null);
        }

        favouriteViewHolder.headingText.setText(quote.getHeading());

        DialogActionClickListener shareListener = new DialogActionClickListener(1,this,favouriteViewHolder);
        favouriteViewHolder.shareButton.setOnClickListener(shareListener);

        ClickActionListener deleteListener = new ClickActionListener(3,this,favouriteViewHolder);
        favouriteViewHolder.deleteButton.setOnClickListener(deleteListener);

        // The lookup key is the heading string, not an ID.
        boolean isFavourite = favouriteDb.isQuoteFavourite(quote.getHeading());
        ImageView favouriteButton = favouriteViewHolder.favouriteButton;
        if (isFavourite) {
            favouriteButton.setImageResource(R.drawable.ic_heartfill);
            // Clearing the tint lets the filled heart show the drawable's own colours.
            favouriteButton.setImageTintList(null);
        } else {
            favouriteButton.setImageResource(R.drawable.ic_favoritess);
        }

        // A new listener is set on each bind, so after recycling it refers to the quote this row
        // currently shows.
        favouriteButton.setOnClickListener(new FavouriteClickListener(this,quote,favouriteViewHolder,2));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favourite_item,parent,false);
        FavouriteViewHolder favouriteViewHolder = new FavouriteViewHolder(view);

        favouriteViewHolder.headingText = (TextView) view.findViewById(R.id.tvHeading);
        favouriteViewHolder.shareButton =  (ImageView) view.findViewById(R.id.ivMore);
        favouriteViewHolder.deleteButton = (ImageView) view.findViewById(R.id.ivDelete);
        favouriteViewHolder.favouriteButton = (ImageView) view.findViewById(R.id.ivFavourite);
        favouriteViewHolder.backgroundImage = (ImageView) view.findViewById(R.id.ivbg);
        favouriteViewHolder.container = (FrameLayout) view.findViewById(R.id.fl_container);
        return favouriteViewHolder;
    }


    /**
     * Its view fields are filled by onCreateViewHolder right after construction, so they are null
     * until then.
     */
    public final class FavouriteViewHolder extends RecyclerView.ViewHolder {
        public TextView headingText;
        public ImageView shareButton;
        public ImageView deleteButton;
        public ImageView favouriteButton;
        public ImageView backgroundImage;
        public FrameLayout container;


        public FavouriteViewHolder(View view) {
            super(view);
        }
    }
}
