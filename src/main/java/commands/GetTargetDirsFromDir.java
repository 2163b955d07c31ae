package commands;

import dataBase.DataBase;

import elbeTor.CommandLog;
import elbeTor.GenException;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.configuration.XMLConfiguration;

/**
 * 
 * GetTargetDirsFromDir <br>
 * <br>
 * <b>Description:</b><br>
 * <br>
 * Obtiene los directorios destino de un directorio origen.
 * 
 */
public class GetTargetDirsFromDir extends DBCommand {

	private String dir = null;
	/**
	 * Filled by execute with one target path per matching entry. When the match came from a parent
	 * folder, the rest of dir is appended to each target.
	 */
	private String[] dirs = null;

	/*
	 * Constructor
	 */
	public GetTargetDirsFromDir() {
		System.out.println("GetTargetDirsFromDir created");
	}

	public DBCommand clone() {
		GetTargetDirsFromDir clone = new GetTargetDirsFromDir();
		clone.setDataBase(dataBase);
		return clone;
	}
	
	/*
	 * Obtiene los directorios destino del directorio origen dir
	 */
	public boolean execute() throws Exception {
		if (dir == null) {
			throw new GenException("The dir of this command is not initialized.");
		}
		// Se buscan en el database los destinos cuyo origen es dir
		String dirStr = dir;

		XMLConfiguration config = dataBase.getConfig();

		// Each entry has the form "source|target". Entries without '|' are skipped.
		String[] tempDirs = config.getStringArray("Folders.Folder");

		CopyOnWriteArrayList<String> dirsResult = new CopyOnWriteArrayList<String>();

		int i = 0;
		int size = tempDirs.length;
		for (i = 0; i < size; i++) {
			String bothDirs = tempDirs[i];
			int index = bothDirs.indexOf('|');
			if (index >= 0) {	// solo si existia ese caracter en el string
				String sourceDir = bothDirs.substring(0, index);
				// The whole source must equal dirStr exactly, including case and separators.
				if (sourceDir.compareTo(dirStr) == 0) {
					String targetDir = bothDirs.substring(index + 1, bothDirs
							.length());
					dirsResult.add(targetDir);
				}
			}
		}
		// Si dir no tiene destinos, se buscan los de sus directorios padre
		boolean concat = false;
		File file = new File(dir); 
		// If dir itself has no entry, the search is repeated on each parent in turn until one has
		// targets.
		while (dirsResult.isEmpty()) {
			concat = true;
			file = file.getParentFile();
			// a root or a single relative name has no parent left to look up
			if (file == null)
				throw new Exception("Folder does not exist on the database.");
			System.out.println("file namestr: " + file.toString());
			dirStr = file.toString();
			System.out.println("dirstr: " + dirStr);
			dirsResult = new CopyOnWriteArrayList<String>();
			size = tempDirs.length;
			for (i = 0; i < size; i++) {
				String bothDirs = tempDirs[i];
				int index = bothDirs.indexOf('|');
				if (index >= 0) {	// solo si existia ese caracter en el string
					String sourceDir = bothDirs.substring(0, index);
					if (sourceDir.compareTo(dirStr) == 0) {
						String targetDir = bothDirs.substring(index + 1, bothDirs
								.length());
						dirsResult.add(targetDir);
					}
				}
			}
			// The walk stops with an exception when the path has at most one separator and still
			// has no match, e.g. "E:\a" or "/tmp". For that path indexOf equals lastIndexOf.
			if(file.toString().indexOf(File.separatorChar) == file.toString()
			.lastIndexOf(File.separatorChar) && dirsResult.isEmpty()) {
				// en este caso si hay errores (solo saltara el error
				// cuando el padre tampoco este en database)
				throw new Exception(
						"Folder does not exist on the database.");
			} 
		}
		// construir al final destino + resto de la ruta de dir
		String endTarget = "";
		// Example: dir "E:\a\b\c" matched at parent "E:\a" with target "F:\x" gives endTarget
		// "\b\c" and the result "F:\x\b\c".
		if(concat) {
			String parent = file.toString();
			int start = parent.length();
			endTarget = dir.substring(start);
			System.out.println("endTarget: " + endTarget);
		}
		size = dirsResult.size();
		dirs = new String[size];
		for (i = 0; i < size; i++) {
			dirs[i] = dirsResult.get(i) + endTarget;
		}
		String dirNameStr = null;
		File dirFile = new File(dir);
		// dirs is already filled here. A dir missing on disk returns false and writes no log
		// entry.
		if (!dirFile.exists()) 
			return false;
		dirNameStr = dirFile.getName();
		commandLog = new CommandLog();		
		commandLog.setCmd("(GetTargetDirsFromDir) Target folders from folder "+dirNameStr+" has been discovered to user");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		return true;
	}

	public String[] getDirs() {
		return dirs;
	}
	
	/*
	 * Fija el directorio origen del cual se desea obtener los directorios destino
	 */
	public void setDir(String dir) {
		this.dir = dir;
	}
	
	public String getKey() {
		return "GetTargetDirsFromDir";
	}

}
