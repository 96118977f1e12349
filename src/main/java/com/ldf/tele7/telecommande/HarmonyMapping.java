/*
 * Adapts a Harmony hub to TeleCommandeMapping. It is driven by an API, as isApi returns true,
 * rather than by URLs or pairing codes. Each remote key getter returns the ordinal of an a_2.a_3
 * constant as a decimal string; keys with no equivalent return either "" or null, so callers must
 * handle both. A map from chaine id to channel number overrides the database number for the
 * current bouquet. setChaineCanal updates and persists this map through TeleCommandeManager, and
 * getChaineCanal reads it with the same database fallback. Detection, reconnection and code tests
 * always report success.
 */
package com.ldf.tele7.telecommande;

import android.content.Context;

import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.manager.FavoriteManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.sqlite.BDDManager;
import com.garnelix.android.sdk.HarmonyLinkManager;
import com.garnelix.android.sdk.a.a_2;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HarmonyMapping implements TeleCommandeMapping
{
	private boolean isSelected;
	private String deviceMarque;
	private String deviceName;
	private final String devicePopupWording = "un hub Logitech Harmony";
	/**
	 * Keys are String.valueOf(chaine.getId()) and values are channel numbers as strings. The
	 * TreeMap orders keys as text, so "10" sorts before "9".
	 */
	private Map<String, String> mapping;
	private static final long serialVersionUID = -7711094630321207964L;
	private String baseUrl = "";
	
	/**
	 * Starts unselected, with default name and brand and an empty channel map.
	 */
	public HarmonyMapping(HarmonyLinkManager harmonyManager)
	{
		
		deviceName = "Harmony";
		deviceMarque = "Logitech";
		isSelected = false;
		mapping = new TreeMap<String, String>();
	}
	
	@Override
	public void init(Context context)
	{
	}

	@Override
	public String getOff()
	{
		return "";
	}
	
	@Override
	public String getMenu()
	{
		// These values come from ordinal(), so they depend on the declaration order of the a_2.a_3
		// constants; reordering them changes every command string returned here.
		return String.valueOf(a_2.a_3.Function_Menu.ordinal());
	}
	
	@Override
	public String getExit()
	{
		return String.valueOf(a_2.a_3.Function_Exit.ordinal());
	}
	
	@Override
	public String getReturn()
	{
		return String.valueOf(a_2.a_3.Function_Return.ordinal());
	}
	
	@Override
	public String getInfo()
	{
		return String.valueOf(a_2.a_3.Function_Info.ordinal());
	}
	
	@Override
	public String getPlay()
	{
		return String.valueOf(a_2.a_3.Function_Play.ordinal());
	}
	
	@Override
	public String getStop()
	{
		return String.valueOf(a_2.a_3.Function_Stop.ordinal());
	}
	
	@Override
	public String getPause()
	{
		return String.valueOf(a_2.a_3.Function_Pause.ordinal());
	}
	
	@Override
	public String getVolumePlus()
	{
		return String.valueOf(a_2.a_3.Function_VolumeUp.ordinal());
	}
	
	@Override
	public String getVolumeMoins()
	{
		return String.valueOf(a_2.a_3.Function_VolumeDown.ordinal());
	}
	
	@Override
	public String getChainePlus() 
	{
		return String.valueOf(a_2.a_3.Function_ChannelUp.ordinal());
	}
	
	@Override
	public String getChaineMoins() 
	{
		return String.valueOf(a_2.a_3.Function_ChannelDown.ordinal());
	}
	
	@Override
	public String getVolumeMute()
	{
		return String.valueOf(a_2.a_3.Function_VolumeMute.ordinal());
	}
	
	@Override
	public String getChiffreToCommande(String nbr)
	{
		// Ignores nbr and always returns "", so no multi-digit command comes from this mapping;
		// single digits come from getPad0 to getPad9.
		return "";
	}
	
	@Override
	public String getPadPlusMoins()
	{
		return String.valueOf(a_2.a_3.Function_Star.ordinal());
	}
	
	@Override
	public String getSource()
	{
		// Returns null rather than "", like getTeletext and getSubtitle, so callers must
		// null-check these keys separately from the empty-string ones.
		return null;
	}
	
	@Override
	public String getTeletext()
	{
		return null;
	}
	
	@Override
	public String getGuide()
	{
		return String.valueOf(a_2.a_3.Function_Guide.ordinal());
	}
	
	@Override
	public String getPad0()
	{
		return String.valueOf(a_2.a_3.Function_0.ordinal());
	}
	
	@Override
	public String getPad1()
	{
		return String.valueOf(a_2.a_3.Function_1.ordinal());
	}
	
	@Override
	public String getPad2()
	{
		return String.valueOf(a_2.a_3.Function_2.ordinal());
	}
	
	@Override
	public String getPad3()
	{
		return String.valueOf(a_2.a_3.Function_3.ordinal());
	}
	
	@Override
	public String getPad4()
	{
		return String.valueOf(a_2.a_3.Function_4.ordinal());
	}
	
	@Override
	public String getPad5()
	{
		return String.valueOf(a_2.a_3.Function_5.ordinal());
	}
	
	@Override
	public String getPad6()
	{
		return String.valueOf(a_2.a_3.Function_6.ordinal());
	}
	
	@Override
	public String getPad7()
	{
		return String.valueOf(a_2.a_3.Function_7.ordinal());
	}
	
	@Override
	public String getPad8()
	{
		return String.valueOf(a_2.a_3.Function_8.ordinal());
	}
	
	@Override
	public String getPad9()
	{
		return String.valueOf(a_2.a_3.Function_9.ordinal());
	}
	
	@Override
	public String getOptions()
	{
		return "";
	}
	
	@Override
	public String getDeviceMarque()
	{
		return deviceMarque;
	}
	
	@Override
	public String getDeviceName()
	{
		return deviceName;
	}
	
	@Override
	public String getDevicePopupWording() 
	{
		return devicePopupWording;
	}
	
	@Override
	public void setDeviceName(String name)
	{
		deviceName = name;
	}
	
	@Override
	public void setDeviceMarque(String marque)
	{
		deviceMarque = marque;
	}
	
	@Override
	public String getArrowUp()
	{
		return String.valueOf(a_2.a_3.Function_Up.ordinal());
	}
	
	@Override
	public String getArrowDown()
	{
		return String.valueOf(a_2.a_3.Function_Down.ordinal());
	}

	@Override
	public String getArrowLeft()
	{
		return String.valueOf(a_2.a_3.Function_Left.ordinal());
	}
	

	@Override
	public String getArrowRight()
	{
		return String.valueOf(a_2.a_3.Function_Right.ordinal());
	}
	
	
	@Override
	public String getArrowOk()
	{
		return String.valueOf(a_2.a_3.Function_OK.ordinal());
	}
	
	@Override
	public String getbButton()
	{
		return String.valueOf(a_2.a_3.Function_Blue.ordinal());
	}
	
	@Override
	public String getrButton()
	{
		return String.valueOf(a_2.a_3.Function_Red.ordinal());
	}
	
	@Override
	public String getyButton()
	{
		return String.valueOf(a_2.a_3.Function_Yellow.ordinal());
	}
	
	@Override
	public String getgButton()
	{
		return String.valueOf(a_2.a_3.Function_Green.ordinal());
	}
	
	@Override
	public String getPadE()
	{
		// Returns the same value as getArrowOk, so the E key and OK send an identical command.
		return String.valueOf(a_2.a_3.Function_OK.ordinal());
	}
	
	@Override
	public String getReplay()
	{
		return String.valueOf(a_2.a_3.Function_SkipBack.ordinal());
	}
	
	@Override
	public String getSkip()
	{
		return String.valueOf(a_2.a_3.Function_SkipForward.ordinal());
	}
	
	@Override
	public String getRecord()
	{
		return String.valueOf(a_2.a_3.Function_Record.ordinal());
	}
	
	@Override
	public String getSubtitle()
	{
		return null;
	}
	
	@Override 
	public String getLongClick()
	{
		return "";
	}

	@Override
	public String getBaseUrl()
	{
		return baseUrl;
	}

	@Override
	public String getCode()
	{
		return "";
	}
	
	@Override
	public String getCommandeUrl()
	{
		return "";
	}
	
	@Override
	public String getChaineUrl()
	{
		return "";
	}

	@Override
	public String getForward()
	{
		return String.valueOf(a_2.a_3.Function_FastForward.ordinal());
	}
	
	@Override
	public String getBackward()
	{
		return String.valueOf(a_2.a_3.Function_Rewind.ordinal());
	}

	@Override
	public boolean isApi()
	{
		return true;
	}

	public Map<String, String> getChannelMapping()
	{
		// Returns the live map, not a copy, so changes made by the caller affect this mapping
		// directly.
		return mapping;
	}

	@Override
	public void resetChannelMapping()
	{
		// Replaces the map instead of clearing it, so a map obtained earlier from
		// getChannelMapping keeps its old entries.
		mapping = new TreeMap<String, String>();
	}
	
	public void setChannelMapping(Map<String, String> chaineCodes)
	{
		// Stores the given map itself; passing null makes the later get and put calls throw
		// NullPointerException.
		mapping = chaineCodes;
	}
	
	@Override
	public String setChaineCanal(Context context, Chaine chaine, int canal)
	{
		// put returns the channel previously stored for this id, or null if there was none, so the
		// method reports the number in effect before the change.
		String canalDefaulf = mapping.put(String.valueOf(chaine.getId()), String.valueOf(canal));
		// The whole map is saved on every change, not just the changed entry.
		TeleCommandeManager.getInstance(context).saveChannelMappingHarmony(mapping);
		// With no earlier override, the previous number is the database one. Example: id 5 has no
		// entry and canal is 12; the map gains "5" to "12", and the method returns the database
		// channel of id 5 for the current bouquet index.
		if(canalDefaulf == null)
		{
			int bouquetIndex = FavoriteManager.getBouquetIndex(context);
			canalDefaulf = String.valueOf(BDDManager.getInstance().getCanalChaine(chaine.getId(), bouquetIndex));
		}
		
		return canalDefaulf;
	}
	
	@Override
	public boolean isDetected(Context context)
	{
		return true;
	}
	
	@Override
	public boolean isCodeNeeded()
	{
		return false;
	}

	@Override
	public int tryReconnection(Context context)
	{
		// Returns 1 as long as isDetected keeps returning true.
		return (isDetected(context))?1:-1;
	}

	@Override
	public List<TeleCommandeMapping> launchDetection()
	{
		// Returns null, so callers get no list of detected devices from this mapping.
		return null;
	}

	@Override
	public void setCodeCourant(String newCode){}
	
	@Override
	public boolean isSelected() 
	{
		return isSelected;
	}

	@Override
	public void setSelected(boolean selected) 
	{
		isSelected = selected;
	}

	@Override
	public int testCode(String codeTPlus, boolean withPopup)
	{
		// Returns 1 whatever the code and popup flag.
		return 1;
	}
	
	@Override
	public String getChaineCanal(Chaine chaine, Context context)
	{
		// Example: if id 5 was set to "12", this returns "12"; otherwise it falls back to the
		// database number for the bouquet index from FavoriteManager.
		String result = mapping.get(String.valueOf(chaine.getId()));
		if(result == null)
		{
			int bouquetIndex = FavoriteManager.getBouquetIndex(context);
			result = String.valueOf(BDDManager.getInstance().getCanalChaine(chaine.getId(), bouquetIndex));
		}
		return result;
	}
}
