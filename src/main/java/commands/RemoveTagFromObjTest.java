/*
 * Checks Hibernate bookkeeping between a File and a Tag. It looks up the File "obj1" and the Tag
 * "tag1" by HQL, creating and saving each one only if the query finds none. It then links them
 * through four Assoc objects, takes two links off each side and puts them back in crossed order,
 * deletes a fourth, and asserts the size of each side's collection.
 */
package commands;

import elbeTor.Assoc;
import elbeTor.File;
import elbeTor.Tag;

import junit.framework.TestCase;

import org.hibernate.FlushMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

public class RemoveTagFromObjTest extends TestCase {

	public void testRun() {
		SessionFactory sf = null;
		Session session = sf.getCurrentSession();
		session.beginTransaction().begin();
		try {
			// With FlushMode.COMMIT, the saves and the delete reach the database only when the
			// transaction commits in the finally block.
			session.setFlushMode(FlushMode.COMMIT); //disabling auto flush
			String hql = "";
			Query q;
			
			//add obj1
			hql = "from File as f where f.exp=:exp";
			q = session.createQuery(hql);
			q.setString("exp", "obj1");
			File obj = (File) q.uniqueResult();
			if (obj == null) {
				obj = new File();
				obj.setExp("obj1");
				session.save(obj);
			}
			
			//creat assosiation
			//add tag1 to obj1
			hql = "from Tag as t where t.name=:name";
			q = session.createQuery(hql);
			q.setString("name", "tag1");
			Tag tag = (Tag) q.uniqueResult();
			if (tag == null) {
				tag = new Tag();
				tag.setName("tag1");
				session.save(tag);
			}
			// Each association is saved first and then has both ends set and is added to both
			// collections, so obj and tag each list all four.
			Assoc[] a = new Assoc[4];			
			for (int i=0; i < 4; i++) {
				a[i] = new Assoc();
				session.save(a[i]);
				a[i].setObj(obj);
				a[i].setTag(tag);
				obj.addAssoc(a[i]);
				tag.addAssoc(a[i]);
			}
			// The removals and re-adds go in crossed order (a[0] then a[1] on obj, a[1] then a[0]
			// on tag) to show that order does not change what each side ends up holding.
			obj.removeAssoc(a[0]);
			tag.removeAssoc(a[1]);
			obj.removeAssoc(a[1]);
			tag.removeAssoc(a[0]);
			obj.addAssoc(a[0]);
			tag.addAssoc(a[1]);
			obj.addAssoc(a[1]);
			tag.addAssoc(a[0]);
			// Deleting a[3] through the session does not remove it from obj's or tag's collections
			// anywhere in this method.
			session.delete(a[3]);
			
			assertEquals(obj.getAssocs().size(), 2);
			assertEquals(tag.getAssocs().size(), 2);
			
			
		}
		finally {
			// The commit sits in finally, so it runs even when an assertion fails.
			session.getTransaction().commit();
		}
	}
}
