/*
 * Bukkit plugin entry point: on enable it writes the default config, announces startup on the
 * console, constructs each command and listener object with this plugin, then reads stored ban and
 * mute data into configuration objects held as static fields of BanCMD.
 */
package de.albemex.bansystem.main;

import de.albemex.bansystem.cmds.BanCMD;
import de.albemex.bansystem.cmds.BanSystemCMD;
import de.albemex.bansystem.cmds.BanlistCMD;
import de.albemex.bansystem.cmds.CheckCMD;
import de.albemex.bansystem.cmds.DelWarnCMD;
import de.albemex.bansystem.cmds.KickCMD;
import de.albemex.bansystem.cmds.MutelistCMD;
import de.albemex.bansystem.cmds.UnbanCMD;
import de.albemex.bansystem.cmds.UnmuteCMD;
import de.albemex.bansystem.cmds.WarnCMD;
import de.albemex.bansystem.cmds.WarnlistCMD;
import de.albemex.bansystem.cmds.WarnsCMD;
import de.albemex.bansystem.listeners.IpLogger;
import de.albemex.bansystem.listeners.MainListener;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	@Override
	public void onEnable() {
		
		// Copies the bundled config only when none exists yet, so edited settings are kept.
		saveDefaultConfig();
		
		Bukkit.getConsoleSender().sendMessage("§4§lBanSystem §8» §aDas Plugin wurde erfolgreich gestartet!");
		

		init();
		
		load();
	}
	
	@Override
	public void onDisable() {
		
		Bukkit.getConsoleSender().sendMessage("§4§lBanSystem §8» §aDas Plugin wurde erfolgreich beendet!");
		
	}
	
	public void init() {
		
		new BanCMD(this);
		new UnbanCMD(this);
		new UnmuteCMD(this);
		new BanlistCMD(this);
		new MutelistCMD(this);
		new CheckCMD(this);
		new KickCMD(this);
		new WarnCMD(this);
		new WarnsCMD(this);
		new WarnlistCMD(this);
		new DelWarnCMD(this);
		new BanSystemCMD(this);
		
		new MainListener(this);
		
		// IpLogger takes no plugin reference, so it is registered here with the plugin manager.
		Bukkit.getPluginManager().registerEvents(new IpLogger(), this);
		
	}
	
	public void load() {
		
		// A missing file is skipped, leaving that configuration untouched; read or parse failures
		// are only printed, so startup continues.
		if (BanCMD.Banned.exists()) {
			
			try {
				BanCMD.Banned_cfg.load(BanCMD.Banned);
			} catch (IOException | InvalidConfigurationException e) {
				e.printStackTrace();
			}
			
		}
		
		if (BanCMD.Mutet.exists()) {
			
			try {
				BanCMD.Mutet_cfg.load(BanCMD.Mutet);
			} catch (IOException | InvalidConfigurationException e) {
				e.printStackTrace();
			}
			
		}
		
	}
	
}
