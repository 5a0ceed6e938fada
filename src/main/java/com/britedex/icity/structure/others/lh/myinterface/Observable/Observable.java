/*
 * Contract for registering and removing ObServer callbacks on a source.
 */
package com.britedex.icity.structure.others.lh.myinterface.Observable;

/**
 * 观察者设计模式 可观察者
 */
public interface Observable {

    public void addObserver(ObServer o);

    public void deleteObserver(ObServer o);

}
