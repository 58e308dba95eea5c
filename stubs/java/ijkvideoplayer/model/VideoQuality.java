// Stand-in for the app's ijkvideoplayer module (not in the tree): one quality tier of a video.
package ijkvideoplayer.model;

public class VideoQuality {
    private String name;
    private String url;

    public VideoQuality(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() { return name; }

    public String getUrl() { return url; }
}
