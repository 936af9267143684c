package com.jalsatix.uptrafficpoliceapp.model;

/**
 * A photo or video taken by an officer, kept in the local gallery. Thumbnail holds the path of a
 * video's preview image; Latitude and Longitude are where it was taken (0.0 when unknown).
 */
public class MediaTable {
    /**
     * Wrapper types throughout, so any field can be null. Unboxing getIsVideo() or the coordinates
     * when they are null throws NullPointerException.
     */
    private Long id;
    private String FilePath;
    private Boolean IsVideo;
    /**
     * 0.0 stands for unknown, so a point exactly at 0,0 cannot be told apart from a missing one.
     */
    private Double Latitude;
    private Double Longitude;
    /**
     * Path of a video's preview image; for a photo it need not be set.
     */
    private String Thumbnail;
    public MediaTable() {
    }
    public MediaTable(Long id) {
        this.id = id;
    }
    public MediaTable(Long id, String FilePath, Boolean IsVideo,
            Double Latitude, Double Longitude, String Thumbnail) {
        this.id = id;
        this.FilePath = FilePath;
        this.IsVideo = IsVideo;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.Thumbnail = Thumbnail;
    }
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getFilePath() {
        return FilePath;
    }
    public void setFilePath(String filePath) {
        FilePath = filePath;
    }
    public Boolean getIsVideo() {
        return IsVideo;
    }
    public void setIsVideo(Boolean isVideo) {
        IsVideo = isVideo;
    }
    public Double getLatitude() {
        return Latitude;
    }
    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }
    public Double getLongitude() {
        return Longitude;
    }
    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }
    public String getThumbnail() {
        return Thumbnail;
    }
    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }
}
