/*
 * Inflates a message layout into itself when constructed and keeps the container, card and text
 * views found in it. Private helpers change the card background, text color and message text, and
 * card clicks are routed to this view's onClick.
 */
package eaat.app.viewcustom.viewMessage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import resources.Ids;
import resources.Layouts;

import callbacks.MessageListener;

public class ViewMessageCustom extends LinearLayout implements View.OnClickListener {

    private LinearLayout container;
    private CardView cardView;
    private TextView messageView;

    public ViewMessageCustom(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    private void setBackground(int resource) {
        cardView.setBackground(this.getResources().getDrawable(resource));
    }

    private void setTextColor(int resource) {
        messageView.setTextColor(this.getResources().getColor(resource));
    }

    private void setTextMessage(String msg) {
        messageView.setText(msg);
    }


    protected void initViews(Context context) {

        // With this as root, View.inflate attaches the layout to this view and returns this, so
        // the lookups search the newly added children.
        View view = View.inflate(context, Layouts.viewMessage, this);

        container = view.findViewById(Ids.messageContainer);
        cardView = view.findViewById(Ids.messageCard);
        messageView = view.findViewById(Ids.messageText);

        cardView.setOnClickListener(this);
    }

    public void setListener(MessageListener listener) {
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
