/*
 * Holds an ad type string and a duration string passed to the constructor; no code here reads them
 * back.
 */
package cyvorio.libs;

public class AdverHooper 
{
	
	private String Duration = "";
	
    // ad type to use
	private String Adtype = "";
	
	public AdverHooper(String ad,String sduration)
	{
	 Duration = sduration;
	 Adtype = ad; 	
	}
	
	
	
	

}
