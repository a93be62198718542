import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

/**
 * 整理: deletes the phone's temporary files (names ending in .tmp) in every root and its folders.
 */
public class Dispose {

	/**
	 * Returns one line for each deleted file, its path below the root after "删除 ".
	 */
	public String[] deleteTempFiles() {
		Vector lines = new Vector();
		Enumeration roots = FileSystemRegistry.listRoots();
		while (roots.hasMoreElements()) {
			clean("file:///" + roots.nextElement(), "", lines);
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	private void clean(String root, String path, Vector lines) {
		try {
			FileConnection dir = (FileConnection) Connector.open(root + path);
			Enumeration names = dir.list();
			dir.close();
			while (names.hasMoreElements()) {
				String name = path + names.nextElement();
				if (name.endsWith("/")) {
					clean(root, name, lines);
				} else if (name.endsWith(".tmp")) {
					FileConnection file = (FileConnection) Connector.open(root + name);
					file.delete();
					file.close();
					lines.addElement("删除 " + name);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
