/*
 * Example: plays the part of the Windows service host for service.InitService, calling it as a
 * host does with "start", "pause", "restart" and "stop", a little apart, then lists the target
 * folder. Its arguments SOURCE TARGET EXPRESSION first put the folder pair and the expression into
 * the settings, as FolderRAID's Add Folder and Add Expression do.
 */
import commands.AddDir;
import commands.AddExp;
import commands.Commands;

import java.io.File;
import java.util.Arrays;

import service.InitService;

import uI.Main;

public class ServiceHost {
	public static void main(String[] args) throws Exception {
		Main.main(new String[0]);
		Commands commands = Main.gui.getCommands();
		AddDir addDir = (AddDir) commands.getCommand("AddDir");
		addDir.setCommands(commands);
		addDir.setSourceDir(args[0]);
		addDir.setTargetDir(args[1]);
		try {
			addDir.execute();
		} catch (Exception e) {
			System.out.println("host: " + e.getMessage());
		}
		if (!Arrays.asList(commands.getDb().getConfig().getStringArray("Expressions.Expression")).contains(args[2])) {
			AddExp addExp = (AddExp) commands.getCommand("AddExp");
			addExp.setCommands(commands);
			addExp.setExpression(new StringBuffer(args[2]));
			addExp.execute();
		}

		for (String call : new String[] {"start", "pause", "restart", "stop"}) {
			System.out.println("host: " + call);
			InitService.windowsService(new String[] {call});
			Thread.sleep(500);
		}
		String[] files = new File(args[1]).list();
		Arrays.sort(files);
		System.out.println("host: " + args[1] + " holds " + String.join(" ", files));
	}
}
