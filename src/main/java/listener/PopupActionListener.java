package listener;

import android.view.View;

public interface PopupActionListener {
    void actionAccept(View view);

    void actionCancel(View view);

    void onExit();
}
