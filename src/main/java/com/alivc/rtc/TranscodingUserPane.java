package com.alivc.rtc;

import java.util.ArrayList;
import java.util.List;

/**
 * Configurations for mixing the video stream from a host.
 */
@Visible
public class TranscodingUserPane {

    /**
     * The fields are public, so they can be written directly and bypass the setters.
     */
    public int mPaneId;

    public String mUserId;

    public String mSourceType;

    /**
     * The list starts empty, not null, and this class has no accessor for it.
     */
    private List<TranscodingImage> mImages = new ArrayList<>();

    private List<TranscodingText> mTexts = new ArrayList<>();

    /**
     * get pane id
     */
    public int getPaneId(){
        return  mPaneId;
    }
    /**
     * set pane id
     */
    public void setPaneId(int paneId){
        // Any int is accepted and there is no range check.
        mPaneId = paneId;
    }
    /**
     * get user id
     */
    public String getUserId(){
        return  mUserId;
    }

    /**
     * set user id
     */
    public void setUserId(String userId){
        // The value is stored as given, and null is accepted.
        mUserId = userId;
    }
    /**
     * get source type
     */
    public String getSourceType(){
        return mSourceType;
    }
    /**
     * set source type
     */
    public void setSourceType(String sourceType){
        mSourceType = sourceType;
    }

    @Override
    public String toString() {
        return "TranscodingUserPane{" +
                "mPaneId=" + mPaneId +
                ", mUserId='" + mUserId + '\'' +
                ", mSourceType='" + mSourceType + '\'' +
                ", mImages=" + "" +
                ", mTexts=" + "" +
                '}';
    }
}
