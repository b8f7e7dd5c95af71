package callbacks;

/**
 * What ViewMessageCustom.setListener takes.
 */
public interface MessageListener {
}
