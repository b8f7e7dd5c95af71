package images;

import android.content.Context;
import android.net.Uri;

import de.hdodenhof.circleimageview.CircleImageView;

import contacts.ContactsHelper;
import model.ContactImageInfo;

public abstract class ImageLoader {
    public static void loadInto(Context context, ContactImageInfo contactImageInfo, CircleImageView imageView) {
        imageView.setImageBitmap(new ContactsHelper().loadBitmapFromUri(context, contactImageInfo.getUri()));
    }

    /**
     * A usable URL is not empty and names its scheme.
     */
    public static boolean isUrlValid(String url) {
        return url != null && !url.isEmpty() && Uri.parse(url).getScheme() != null;
    }
}
