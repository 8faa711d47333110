/*
 * Stand-in for the engine's Lua bridge. No Lua state runs here, so the traceback is the one
 * that Lua gives with nothing on its stack.
 */
package com.brarorio.common;

public class Cocos2dxLuaEngine {
	public static String nativeGetLuaTraceBack() {
		return "stack traceback:\n\t[C]: in ?";
	}
}
