/*
 * Stand-in for the platform's persistence base class (com.dalrario.db.model.BaseAuditModel), which
 * is not available. It stores and reads its subclasses through Hibernate, configured by
 * hibernate.cfg.xml; system properties named hibernate.* override that file. Every call runs in a
 * session and transaction of its own, and the mappings load associations eagerly, so what comes
 * back is used after the call.
 */
package com.dalrario.db.model;

import com.enterprisehorizons.util.SearchCriteria;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.Type;

public class BaseAuditModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private static SessionFactory sessionFactory;

	/** The project's queries use the legacy Criteria API, which Hibernate 5 reports on every call. */
	private static final java.util.logging.Logger DEPRECATION_LOG = java.util.logging.Logger.getLogger("org.hibernate.orm.deprecation");

	static {
		DEPRECATION_LOG.setLevel(java.util.logging.Level.SEVERE);
	}

	private Long id;
	private Date createdDate;
	private Date modifiedDate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Date getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	private static synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			Configuration configuration = new Configuration().configure();
			for (String name : System.getProperties().stringPropertyNames()) {
				if (name.startsWith("hibernate.")) {
					configuration.setProperty(name, System.getProperty(name));
				}
			}
			sessionFactory = configuration.buildSessionFactory();
		}
		return sessionFactory;
	}

	private static <T> T inTransaction(Function<Session, T> work) {
		try (Session session = getSessionFactory().openSession()) {
			Transaction transaction = session.beginTransaction();
			try {
				T result = work.apply(session);
				transaction.commit();
				return result;
			} catch (RuntimeException e) {
				transaction.rollback();
				throw e;
			}
		}
	}

	/** Every stored object of this class. */
	public List retrieve() {
		return retrieve((Collection) null);
	}

	/** The stored objects of this class that meet every restriction. */
	public List retrieve(Collection criterions) {
		return inTransaction(session -> {
			Criteria criteria = session.createCriteria(getClass());
			if (criterions != null) {
				for (Object criterion : criterions) {
					criteria.add((Criterion) criterion);
				}
			}
			return criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY).list();
		});
	}

	/** The result of an HQL query. */
	public List retrieve(String hql) {
		return inTransaction(session -> session.createQuery(hql).list());
	}

	/** Like retrieve(Collection); a text value is turned into the type of its property. */
	public List searchData(SearchCriteria searchCriteria) {
		Collection<Criterion> criterions = new java.util.ArrayList<Criterion>();
		for (SearchCriteria.Entry entry : searchCriteria.getEntries()) {
			if (entry.operator != SearchCriteria.EQUALS) {
				throw new IllegalArgumentException("Unknown operator " + entry.operator);
			}
			criterions.add(Restrictions.eq(entry.property, toPropertyType(entry.property, entry.value)));
		}
		return retrieve(criterions);
	}

	private Object toPropertyType(String property, Object value) {
		if (!(value instanceof String)) {
			return value;
		}
		Type type = getSessionFactory().getClassMetadata(getClass()).getPropertyType(property);
		Class<?> target = type.getReturnedClass();
		if (target == Long.class) {
			return Long.valueOf((String) value);
		} else if (target == Integer.class) {
			return Integer.valueOf((String) value);
		} else if (target == Boolean.class) {
			return Boolean.valueOf((String) value);
		}
		return value;
	}

	public void insertData() {
		inTransaction(session -> session.save(this));
	}

	public void updateData() {
		inTransaction(session -> {
			session.update(this);
			return null;
		});
	}

	public void insertOrUpdateData() {
		inTransaction(session -> {
			session.saveOrUpdate(this);
			return null;
		});
	}

	public void deleteData() {
		inTransaction(session -> {
			session.delete(this);
			return null;
		});
	}
}
