/*
 * Serializable holder pairing a name with a BaseEnemy; the no-argument constructor leaves both
 * null.
 */
package chav.studio.adven.run.level;

import chav.studio.adven.run.enemy.BaseEnemy;

import java.io.Serializable;

public final class SaveSlot implements Serializable {
	String name;
	public BaseEnemy data;
	
	public SaveSlot() {		
	}
	
	public SaveSlot(String name, BaseEnemy data) {
		
		this.name = name;
		this.data = data;
	}
}
