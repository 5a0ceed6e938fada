/*
 * Holds a number string and a title for one row of MapList114Adapter; both are set once in the
 * constructor and only read afterwards.
 */
package com.britedex.icity.structure.others.lh.adapter;

public class MapList114 {

    private String pnum;
    private String pdemo;
    private String titleName;  
    
    public MapList114(String Num,String titleName){
    	this.pnum = Num;
    	this.titleName = titleName;
    }
    
    public String getPNum(){
        return pnum;
    }    
    public String gettitleName(){
        return titleName;
    }
    public String getPdemo(){
        return pdemo;
    }

}
