package autoTag;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * This class is used to load classes from the algo directory
 *
 */
public class algoreader {

    private algorithm algo;
    
    /**
     * This method loads a new class from the algo directory.
     * @param name the class name
     */
    @SuppressWarnings("unchecked")
	public void Load(String name){
            // Relative path, resolved against the process working directory.
            File algos = new File("algo");
            URL algo = null;
            
            URL[] urls = null;
            
            try {
                // For an existing folder File.toURL ends with a slash, which URLClassLoader needs
                // to treat it as a folder of classes.
                algo = algos.toURL();
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
            }
            
            urls = new URL[] { algo };
            
            ClassLoader loader = new URLClassLoader(urls);
            Class<algorithm> cls = null;

            try {
                // name must be the binary class name, including its package.
                cls = (Class<algorithm>)loader.loadClass(name);
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
                return;
            }
            

            try {
                // The loaded class needs an accessible no-argument constructor.
                this.algo = cls.newInstance();
            } catch (InstantiationException ex) {
                ex.printStackTrace();
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            }
            
            
        }
  
    /**
     * This method is used to get the algorithm class itself.
     * @return the loaded algorithm.
     */
    public algorithm getalgo(){
        return algo;
    }

}
