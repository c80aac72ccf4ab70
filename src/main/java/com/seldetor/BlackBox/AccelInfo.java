/*
 * Plain data holder that pairs zero reference readings with current readings on three axes, once
 * for acceleration and once for angle, each group with its own unit field.
 */
package com.seldetor.BlackBox;

public class AccelInfo
{
	public byte cVersion;
	public byte ucAccSource;
	public short usZeroX;     //Real Zero
	public short usZeroY;
	public short usZeroZ;
	public short usAccelerateX;    //Real Value
	public short usAccelerateY;
	public short usAccelerateZ;
	public short shUnit;	//Unit Accel
	
	public short usAngleZeroX;   //Real Zero
	public short usAngleZeroY;
	public short usAngleZeroZ;
	public short usAccelerateAngleX;
	public short usAccelerateAngleY;
	public short usAccelerateAngleZ;
	public short shAngleUnit;	//Unit Angle
}
