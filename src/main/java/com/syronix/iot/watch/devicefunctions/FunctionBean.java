/*
 * Mutable holder for one function-menu entry: a type string from FunctionConfig, a drawable
 * resource id and a display name, with getters, setters and a debug toString.
 */
package com.syronix.iot.watch.devicefunctions;

public class FunctionBean {
	private String functionType;
	private int funIcon;
	private String funName;
	
	public FunctionBean(){
		
	}
	/**
	 * The arguments run type, icon, name, which is not the order the adapter calls the setters in.
	 */
	public FunctionBean(String functionType,int funIcon,String funName){
		this.functionType =functionType;
		this.funIcon =funIcon;
		this.funName =funName;
	}
	public String getFunctionType() {
		return functionType;
	}
	public void setFunctionType(String functionType) {
		this.functionType = functionType;
	}
	public int getFunIcon() {
		return funIcon;
	}
	public void setFunIcon(int funIcon) {
		this.funIcon = funIcon;
	}
	public String getFunName() {
		return funName;
	}
	public void setFunName(String funName) {
		this.funName = funName;
	}
	@Override
	public String toString() {
		return "FunctionBean{" +
				"functionType='" + functionType + '\'' +
				", funIcon=" + funIcon +
				", funName='" + funName + '\'' +
				'}';
	}
}
