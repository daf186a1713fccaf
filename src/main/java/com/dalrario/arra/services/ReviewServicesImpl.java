/*
 * Reviews reporting elements and triggers their posting. Approve and reject both validate the
 * inputs and then share updateReportElement, which sets the status, writes a history row with the
 * comments, saves the element, logs audit entries and can email the element's owner. Posting is
 * delegated to SubmissionSyncJob, either for all elements once any has status "Approved" or for a
 * single element by name. postReportingElement always throws, with a success or failure message.
 * postAllReportingElements throws on success or when nothing is approved, and returns normally
 * only when the job reports false.
 */
package com.dalrario.arra.services;

import com.enterprisehorizons.magma.server.util.EMailUtils;
import com.enterprisehorizons.util.Logger;
import com.enterprisehorizons.util.StringUtils;
import com.dalrario.arra.db.models.ReportingElement;
import com.dalrario.arra.db.models.ReportingElementHistory;
import com.dalrario.arra.job.SubmissionSyncJob;
import com.dalrario.arra.utils.ArraUtils;
import com.dalrario.db.security.model.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class ReviewServicesImpl extends BaseServiceImpl implements IReviewServices {

    /**
     * constructor for review services
     */
    public ReviewServicesImpl() {

    }


    /**
     * This method approves reporting elements.
     *
     * @param id         - id of the reporting element
     * @param reviewedBy - user who reviewed the reporting element
     * @param comments   - review comments
     * @throws Exception Exception
     */
    public void approveReportingElement(String id, String reviewedBy, String comments) throws Exception {
        if (Logger.isDebugEnabled(ReviewServicesImpl.class)) {
            Logger.debug(" approveReportingElement-id, reviewedBy, comments -start:" + id, ReviewServicesImpl.class);
        }
        // Checks run before any lookup, so a null id or reviewer fails with a readable message
        // rather than inside Long.parseLong.
        validateInputs(id, reviewedBy);
        updateReportElement(id, reviewedBy, comments, "Approved");
        if (Logger.isDebugEnabled(ReviewServicesImpl.class)) {
            Logger.debug(" approveReportingElement-id, reviewedBy, comments -end:" + id, ReviewServicesImpl.class);
        }
    }

    /**
     * This method rejects reporting elements.
     *
     * @param id         - id of the reporting element
     * @param reviewedBy - user who reviewed the reporting element
     * @param comments   - review comments
     * @throws Exception - Exceptions
     */
    public void rejectReportingElement(String id, String reviewedBy, String comments) throws Exception {
        if (Logger.isDebugEnabled(ReviewServicesImpl.class)) {
            Logger.debug(" rejectReportingElement-id, reviewedBy, comments -start" + id, ReviewServicesImpl.class);

        }
        validateInputs(id, reviewedBy);
        updateReportElement(id, reviewedBy, comments, "Rejected");
        if (Logger.isDebugEnabled(ReviewServicesImpl.class)) {
            Logger.debug(" rejectReportingElement-id, reviewedBy, comments -end:" + id, ReviewServicesImpl.class);
        }
    }

    /**
     * This method Posts reporting elements to Submissions when approved elements exist.
     * A successful post is reported through an exception message.
     *
     * @throws Exception - Exceptions
     */
    public void postAllReportingElements() throws Exception {
        if (Logger.isDebugEnabled(ReviewServicesImpl.class)) {
            Logger.debug(" postAllReportingElements- :start", ReviewServicesImpl.class);
        }
        // The job is started only if at least one element has status "Approved". Otherwise the
        // caller gets the "not available" exception at once.
        if (hasApprovedElements()) {
            SubmissionSyncJob job = new SubmissionSyncJob();
            if (job.executeCustomTask(null)) {
                throw new Exception("Posting of all reporting element executed sucessfully.");
            }
        } else {
            throw new Exception("Approved submissions not available to process.");
        }

        // This end-of-method logging is reached only when the job ran and returned false, since
        // both other paths throw.
        if (Logger.isDebugEnabled(ReviewServicesImpl.class)) {
            Logger.debug(" postAllReportingElements- :end", ReviewServicesImpl.class);
        }
    }

    /**
     * This method Posts specific elemement to Submissions.
     * The outcome is always reported through an exception message.
     *
     * @param name - name of the reporting element.
     * @throws Exception - Exceptions
     */
    public void postReportingElement(String name) throws Exception {
        if (Logger.isDebugEnabled(ReviewServicesImpl.class)) {
            Logger.debug(" postReportingElement-name -start:" + name, ReviewServicesImpl.class);
        }
        SubmissionSyncJob job = new SubmissionSyncJob();
        // Both branches throw, so callers learn the outcome only from the exception message.
        if (job.postReportingElement(name)) {
            throw new Exception("Posting " + name + " reporting element executed sucessfully.");
        } else {
            throw new Exception("Posting " + name + " reporting element execution failed.");
        }

    }

    /**
     * Any element with status "Approved" counts, whatever its organization or cycle date. An empty
     * or null result means false.
     */
    private boolean hasApprovedElements() {
        ReportingElement element = new ReportingElement();
        Collection<Criterion> cria = new ArrayList<Criterion>();
        cria.add(Restrictions.eq("currentStatus", "Approved"));
        List list = element.retrieve(cria);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Only null is rejected here. An empty or non-numeric id passes and then fails in
     * Long.parseLong with a NumberFormatException.
     */
    private void validateInputs(String id, String reviewedBy) throws Exception {
        if (id == null || reviewedBy == null) {
            throw new Exception(" Reporting element id or reviewedBy is null");
        }
    }

    private void updateReportElement(String id, String reviewedBy, String comments, String status) throws Exception {

        if (Logger.isDebugEnabled(ReviewServicesImpl.class)) {
            Logger.debug(" updateReportElement-id, reviewedBy, comments, status -start:", ReviewServicesImpl.class);
        }
        ReportingElement element = new ReportingElement();
        Collection<Criterion> critireas = new ArrayList<Criterion>();
        // Parsing the id as a long means that, for example, "42" matches element 42, while "abc"
        // throws before any query runs.
        critireas.add(Restrictions.eq("id", Long.parseLong(id)));
        List reportingElements = element.retrieve(critireas);
        if (reportingElements != null && reportingElements.size() > 0) {
            if (Logger.isDebugEnabled(ReviewServicesImpl.class)) {
                Logger.debug(" updateReportElement-id, reviewedBy, comments, status object found:" + reportingElements.size(), ReviewServicesImpl.class);
            }

            // Only the first match is used. A lookup by id is expected to return at most one row.
            ReportingElement rep = (ReportingElement) reportingElements.get(0);
            rep.setCurrentStatus(status);
            rep.setReviewedBy(reviewedBy);
            rep.setModifiedDate(Calendar.getInstance().getTime());
            ReportingElementHistory history = new ReportingElementHistory();
            history.setCommentDate(Calendar.getInstance().getTime());
            history.setComments(comments);
            history.setCommentsBy(reviewedBy);
            history.setReportElement(rep);
            // The history row, linked to the element through setReportElement, is inserted before
            // the element's new status is saved.
            history.insertData();
            rep.updateData();
            if (Logger.isDebugEnabled(ReviewServicesImpl.class)) {
                Logger.debug(" updateReportElement-id, reviewedBy, comments, status- updated sucessfully :", ReviewServicesImpl.class);
            }

            // Any status other than "Approved", compared case-insensitively, is recorded as a
            // rejection event.
            String eventName = status.equalsIgnoreCase("Approved") ? "approval of element" : "rejection of element";
            logAuditEntry("submissions-review", eventName, reviewedBy, rep);
            if (ArraUtils.isEmailNotificationRequired()) {
                // The reviewer's and the owner's addresses are both looked up from user records
                // only when notifications are turned on by configuration.
                String reviewerEmail = ArraUtils.getUser(reviewedBy).getEmail();

                User user = ArraUtils.getUser(rep.getOwnedBy());
                String owner = user.getEmail();
                // No mail and no audit entry are produced when the owner has no email address, and
                // nothing is logged for that case.
                if (!StringUtils.isNull(owner)) {

                    String subject = null;
                    String message = null;
                    if (status.equalsIgnoreCase("Approved")) {
                        // The subject and body templates come from properties and are chosen by
                        // status, so approval and rejection can use different wording.
                        subject = ArraUtils.getPropertyValue("approvalmsgsub");
                        message = ArraUtils.getPropertyValue("approvalmsg");
                    } else {
                        subject = ArraUtils.getPropertyValue("rejectmsgsub");
                        message = ArraUtils.getPropertyValue("rejectmsg");
                    }
                    List list = new ArrayList();
                    list.add(rep.getName());
                    // The subject template receives a single argument, the element name. For an
                    // element named "Q1 Report", placeholder 0 becomes "Q1 Report".
                    subject = ArraUtils.formatMessage(subject, list.toArray());
                    // The list is cleared before reuse so the body arguments start at position 0:
                    // the owner's full name, then the element name, then the review comments.
                    list.clear();
                    list.add(user.getFirstName() + " " + user.getLastName());
                    list.add(rep.getName());
                    list.add(comments);
                    message = ArraUtils.formatMessage(message, list.toArray());
                    EMailUtils.getInstance().sendMail(reviewerEmail, owner, message, subject);
                    eventName = "emails notification sent to :" + owner + " 0n " + status;
                    // A second audit entry, under the "email" category, records the recipient and
                    // the status that triggered the mail.
                    logAuditEntry("email", eventName, reviewedBy, rep);
                    if (Logger.isDebugEnabled(ReviewServicesImpl.class)) {
                        Logger.debug(" updateReportElement-id, reviewedBy, comments, status- email sent to:" + owner, ReviewServicesImpl.class);
                    }
                }
            } else {
                // This branch is taken when email notification is not required by configuration.
                // It logs a warning naming the element's owner and sends nothing.
                Logger.warn("updateReportElement-id, reviewedBy, comments, status -email id not available for :" + rep.getOwnedBy(), ReviewServicesImpl.class);
            }

        } else {
            // Thrown when no element has the given id. No history row, audit entry or mail is
            // produced in that case.
            throw new Exception("Reporting element does not match or available");
        }


    }


}
