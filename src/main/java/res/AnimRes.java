package res;

import com.ralrafen.erick.app.changephotocontact.R;

public abstract class AnimRes {
    public static int enter = R.anim.enter;
    public static int exit = R.anim.exit;
}
