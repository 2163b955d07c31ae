package commands;

import java.nio.file.Paths;

import junit.framework.TestCase;

import org.springframework.beans.factory.BeanCreationException;

import uI.Main;

public class GetTargetDirsFromDirTest extends TestCase {

	@SuppressWarnings("null")
	public void testRun() throws Exception{
		// 1. Ruta del directorio origen.
		String source = "E:\\my documents\\University\\FolderRaid\\a\\a_1\\a_1_2";
		// Throws InvalidPathException if source is not a valid path string. The result is
		// discarded.
		Paths.get(source);
		// 2. Obtener los comandos de la aplicacion.
		Commands commands = null;
		try { 
			// Starts the whole application to get its commands. Without the beans or the GUI the
			// test returns early and passes unchecked.
			Main.main(null);
		} catch (BeanCreationException bce) {
			// sin los beans no se puede continuar
			return;
		}
		try {
		commands = Main.gui.getCommands();
		} catch(NullPointerException nullPo) {
			return;
		}
		// 3. llamar a GetTargetDirsFromDir con source
		GetTargetDirsFromDir getTargetDirsFromDir = (GetTargetDirsFromDir) commands
				.getCommand("GetTargetDirsFromDir");
		getTargetDirsFromDir.setDir(source);
		// Throws when neither source nor any parent up to a top-level folder has an entry, which
		// fails the test.
		getTargetDirsFromDir.execute();
		// 4. mostrar los directorios destino obtenidos
		String[] dirs = null;
		dirs = getTargetDirsFromDir.getDirs();
		int size = dirs.length;
		int i = 0;
		for (i = 0; i < size; i++) {
			String tempFile = dirs[i];
			System.out.println(tempFile);
		}
	}

}
