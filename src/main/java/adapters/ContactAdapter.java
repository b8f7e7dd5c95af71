package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrafen.erick.app.changephotocontact.R;

import java.util.List;

import app.share.AppShareLauncher.AppType;
import contacts.ContactItem;
import host.ContactListView;

/**
 * One row per contact number: the name, the number and the four share buttons.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {
    private final Context context;
    private final ContactListView listener;
    private List<ContactItem> contacts;

    public ContactAdapter(Context context, List<ContactItem> contacts, Activity activity, ContactListView listener) {
        this.context = context;
        this.contacts = contacts;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        ContactItem item = contacts.get(position);
        holder.name.setText(item.getName());
        holder.number.setText(item.getNumber());
        holder.itemView.setOnClickListener(v -> listener.onContactClick(item));
        holder.itemView.findViewById(R.id.bt_facebook).setOnClickListener(v -> listener.onShareClick(AppType.AppFacebook.getLabel(), item));
        holder.itemView.findViewById(R.id.bt_photos).setOnClickListener(v -> listener.onShareClick(AppType.AppPhotoGoogle.getLabel(), item));
        holder.itemView.findViewById(R.id.bt_gallery_go).setOnClickListener(v -> listener.onShareClick(AppType.AppGalleryGo.getLabel(), item));
        holder.itemView.findViewById(R.id.bt_file).setOnClickListener(v -> listener.onShareClick(AppType.AppFileDefault.getLabel(), item));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public void updateList(List<ContactItem> list) {
        contacts = list;
        notifyDataSetChanged();
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView number;

        ContactViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            number = itemView.findViewById(R.id.tv_number);
        }
    }
}
