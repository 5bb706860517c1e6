/*
 * Helpers for a chain of child scenes, where each scene holds at most one child: attaching walks
 * down to the deepest scene and hangs the new one there, clearing detaches from the bottom up, and
 * a lookup searches the whole chain below a parent.
 */
package com.veltatro.memorymatch.utils;

import org.anddev.andengine.entity.scene.Scene;

public class SceneUtility {

	/**
	 * Attach in the end of the link scene
	 */
	public static void attachMenuScene( Scene parent, Scene child ) 
	{
		if ( ! parent.equals( child ) ) {
						
			if ( parent.hasChildScene()) 
			{
				attachMenuScene( parent.getChildScene(), child );
			} else {
				parent.setChildScene( child, false, true, true );
			}
		}
	}
	
	public static void attachChildScene( Scene parent, Scene child ) 
	{
		if ( ! parent.equals( child ) ) {
			
			if ( parent.hasChildScene()) 
			{
				attachChildScene( parent.getChildScene(), child );
			} else {
				parent.setChildScene( child, false, false, true );
			}
		}
	}
	
	/**
	 * Clears the deepest child first, so every scene in the chain is detached from its parent, not
	 * only the first one.
	 */
	public static void clearChildScene( Scene parent ) 
	{
		
		if ( parent.hasChildScene() ) {
			Scene scene = parent.getChildScene();			
			clearChildScene( scene);		
			parent.clearChildScene();					
		}
		
	}
	
	/**
	 * True when the child appears anywhere below the parent; a parent with no child scene yields
	 * false.
	 */
	public static boolean hasChildScene( Scene parent, Scene child ) 
	{
		boolean result = false;
		
		if ( parent.hasChildScene() ) 
		{
			Scene scene = parent.getChildScene();			
			if ( scene.equals( child ) || hasChildScene( scene, child ) )
				result = true;
		}
		
		return result;
	}
	
}
