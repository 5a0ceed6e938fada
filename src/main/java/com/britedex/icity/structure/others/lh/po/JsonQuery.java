package com.britedex.icity.structure.others.lh.po;

/**
 * 查询终端类
 */
public class JsonQuery {

}
