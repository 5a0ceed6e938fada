package com.britedex.icity.structure.others.lh.entity;

/**
 * 
  * @ClassName: Variable
  * @Description: 全局静态变量
  *
 */
public class Variable {
	/**
	 * Global flags shared across the app, mutable from any class.
	 */
	public static boolean flag = false;//当前系统文件是否更新完
	public static int MsgStat = 1;//获取系统更新消息使用
	
	
}
