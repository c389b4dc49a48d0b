package com.gallano.kwark.modules;

import com.gallano.kwark.Kwark;

/**
 * This will show you what to use to make a new module.
 */
public class ModuleTemplate extends Module
{
	
	public ModuleTemplate(Kwark _plugin)
	{
		super(_plugin);
	}
	
	@Override
	public boolean onEnable()
	{
		// "module-name" is the key to replace. Returning false means the module stays off.
		if (pluginConfig.getBoolean("module-name.enabled"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public boolean onDisable()
	{
		return true;
	}
	
	@Override
	public String getName()
	{
		return "ModuleTemplate";
	}
	
	@Override
	public String getDesc()
	{
		return pluginLanguage.getMessage("module-name.description");
	}
}
