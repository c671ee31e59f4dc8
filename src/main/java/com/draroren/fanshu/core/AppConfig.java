/*
 * Holds the server base addresses, the request URL templates and the home-screen category data.
 * Each template carries a %s placeholder for one value. The three home arrays are parallel: index
 * i of the image, text and id arrays describes the same entry, so all three must keep the same
 * length and order.
 */
package com.draroren.fanshu.core;

import com.draroren.fanshu.R;

public class AppConfig {
    public static final String SERVER = "http://api.videoacademy.example";
    public static final String SERVER2 = "http://www.videoacademy.example";
    public static final String SERVER3 = "http://service.videoacademy.example";
    /**
     * SERVER followed by "/Api_", the same prefix the VIDEO_* templates spell out in full.
     */
    public static final String BASE_URL = SERVER + "/Api_";

    public static final String JOSON = "/Api_";
    public static final String SUFFIX = "%s.html";
    public static final String PARAMS = "?px=%s";

    public static final String VIDEO_LIST_By_ID = SERVER + "/Api_GetListByTypeid_%s.html";
    /**
     * Formatting with "42" gives SERVER + "/Api_GetByid_42.html".
     */
    public static final String VIDEO_INFO = SERVER + "/Api_GetByid_%s.html";
    public static final String VIDEO_LIST_BY_KEY = SERVER + "/Api_GetListByKey_%s.html";
    public static final String VIDEO_ADDRESS = SERVER + "/Api_GetAddress_%s.html";
    public static final String appVison = "1.0";
    public static final String Infourl = "/info.aspx";
     
  //首页图片
	private static int []HomeImg= {R.drawable.computer,R.drawable.foreign_language,R.drawable.xcg,R.drawable.university
		,R.drawable.qualification,R.drawable.technology,R.drawable.bugaku,R.drawable.physician,R.drawable.other};
	private  static  String[] HomeText={"计算机","外语","小初高","大学","资格","技能","舞乐","医体","其他"};
	private static String[] ImgId={"143","156","157","129","152","134","175","174","158"};
	 /**
	  * The getters return the arrays themselves, so a caller that writes into one changes it for
	  * every other caller.
	  */
	 public static int[] getHomeImage(){ 
		 return HomeImg;
	 }
	 public static String[] getHomeText(){
		 return HomeText;
	 }
	 public static  String[] getImgId(){
		 return ImgId;
	 }
}
