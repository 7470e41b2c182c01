// Stand-in for the media player library's DRM key request.
package drm;

public class KeyRequest {
}
