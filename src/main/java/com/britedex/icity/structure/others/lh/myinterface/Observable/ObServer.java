/*
 * Callback contract: update receives the changed Observable and an optional argument.
 */
package com.britedex.icity.structure.others.lh.myinterface.Observable;

/**
 * 观察者设计模式 观察者
 */
public interface ObServer {

	public void update(Observable o, Object arg);
}
