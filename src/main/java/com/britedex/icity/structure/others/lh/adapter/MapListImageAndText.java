/*
 * Holds a drawable resource id, a title and an optional description for one list item; all values
 * are fixed at construction.
 */
package com.britedex.icity.structure.others.lh.adapter;

public class MapListImageAndText {

    private int imgResId;
    private String pdemo;
    private String titleName;

    /**
     * pdemo stays null with this constructor, so getPdemo returns null.
     */
    public MapListImageAndText(int drawableResId,String Name){
        imgResId             = drawableResId;
        titleName            = Name;
    }
    
    public MapListImageAndText(int drawableResId,String Name,String pdemo){
        imgResId             = drawableResId;
        titleName            = Name;
        this.pdemo           = pdemo;  
    }
    public int getImageResId(){
        return imgResId;
    }
    
    public String gettitleName(){
        return titleName;
    }
    public String getPdemo(){
        return pdemo;
    }

}
