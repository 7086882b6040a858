package statustabs;

/**
 * Saved Videos tab: the files of the save folder's Videos/.
 */
public class VideosFragment extends PhotosFragment {

    public VideosFragment() {
        super("Videos");
    }
}
